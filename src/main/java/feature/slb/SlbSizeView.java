/*
 * Size values exposed on top of the base size display view. In SlbSizeDisplay the size getters
 * read PriceMath, while the base and effective getters read inherited size figures.
 */
package feature.slb;

import feature.market.SizeDisplayView;

/** Size values shown by the SLB size display. */
public interface SlbSizeView extends SizeDisplayView {
  public double getBaseValue();
  
  public String getBaseText();
  
  public double getEffectiveValue();
  
  public String getEffectiveText();
  
  public double getSizeValue();
  
  public String getSizeText();
  
  public double getSizeRate();
  
  public String getSizeName();
}
