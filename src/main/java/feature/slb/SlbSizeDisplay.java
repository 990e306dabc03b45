/*
 * Size display for a lending instrument. The size value, text, rate and name come from the SLB
 * fields of the instrument's PriceMath. The base and effective values come from the size figures
 * the base size display provides. It reports the SLB fee rate size display type.
 */
package feature.slb;

import feature.market.AbstractSizeDisplay;

import jclient.Instrument2;
import jclient.PriceMath;

import belvalio.SizeDisplayType;

public class SlbSizeDisplay extends AbstractSizeDisplay implements SlbSizeView {
  /**
   * @param secdef
   *          Secdef.
   */
  public SlbSizeDisplay(Instrument2 secdef) {
    super(secdef);
  }

  @Override
  public String toString() {
    return "SlbSizeDisplay for [" + getFeed().getDescription() + "]";
  }

  /**
   * Provides priceMath.
   * 
   * @return {@link PriceMath} reference.
   */
  private PriceMath priceMath() {
    // Read at each call from the instrument's market data; nothing is cached here.
    return getMarketData();
  }

  @Override
  public SizeDisplayType getDisplayType() {
    return SizeDisplayType.SLB_FEE_RATE;
  }

  @Override
  public double getSizeValue() {
    return priceMath().getSlbSizeValue();
  }

  @Override
  public String getSizeText() {
    return priceMath().getSlbSizeText();
  }

  @Override
  public double getSizeRate() {
    return priceMath().getSlbSizeRate();
  }

  @Override
  public String getSizeName() {
    return priceMath().getSlbSizeName();
  }

  /**
   * The base and effective values map to the inherited size figures, not to PriceMath.
   */
  @Override
  public double getBaseValue() {
    return getBaseSize();
  }

  @Override
  public String getBaseText() {
    return getBaseSizeText();
  }

  @Override
  public double getEffectiveValue() {
    return getEffectiveSize();
  }

  @Override
  public String getEffectiveText() {
    return getEffectiveSizeText();
  }
}
