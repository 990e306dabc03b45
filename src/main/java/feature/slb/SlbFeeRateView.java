/*
 * Fee rate values exposed on top of the base price display view. SlbFeeRateDisplay implements each
 * method by reading the instrument's PriceMath, and the two text-formatting methods also use the
 * feed's market rules.
 */
package feature.slb;

import feature.market.PriceDisplayView;

/** Fee rate values shown by the SLB fee rate display. */
public interface SlbFeeRateView extends PriceDisplayView {
  public double getFeeRate();
  
  public String getFeeRateText();
  
  public String getFeeRateName();

  public double getFeeRateValue();

  public String getFormattedFeeRate();

  public String getFeeRateInfo();

  public double getFeeRateAmount();

  public String getFeeRateCode();

  public String getFeeRateUnit();

  public double getFeeRateBase();

  public String getFeeRateSource();

  public String getFeeRateSuffix();

  public double getFeeRateTotal();

  public String getFeeRateKey();

  public String getFeeRateNote();

}
