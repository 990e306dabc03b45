/*
 * Price display for a lending instrument that shows fee rate figures. Each getter reads the
 * instrument's market data as PriceMath at call time, and nothing is stored here. The text forms
 * also take the feed's market rules for formatting. The display reports the SLB fee rate display
 * type so callers can tell it apart from ordinary price displays.
 */
package feature.slb;

import feature.market.AbstractPriceDisplay;

import jclient.Instrument2;
import jclient.PriceMath;

import jmarketrules.MarketRules;

import belvalio.DisplayType;

import jutils.AdjustmentSettings;

public class SlbFeeRateDisplay extends AbstractPriceDisplay implements SlbFeeRateView {
  /**
   * @param secdef
   *          Secdef.
   */
  public SlbFeeRateDisplay(Instrument2 secdef) {
    super(secdef);
  }

  @Override
  public String toString() {
    // Includes the feed's description so that log lines identify the instrument.
    return "SLB Fee rate display  for [" + getFeed().getDescription() + "]";
  }

  @Override
  public double getFeeRate() {
    return priceMath().getFeeRate();
  }

  @Override
  public String getFeeRateText() {
    // The text is formatted with the feed's market rules, unlike the numeric getFeeRate.
    return priceMath().getFeeRateText(marketRules());
  }

  /**
   * Provides priceMath.
   * 
   * @return {@link PriceMath} reference.
   */
  private PriceMath priceMath() {
    // The instrument's market data serves directly as the PriceMath source, so every fee rate
    // getter reflects the latest data without a local copy.
    return getMarketData();
  }

  /**
   * Provides market rules.
   * 
   * @return {@link MarketRules} reference.
   */
  private MarketRules marketRules() {
    // Looked up again from the feed on each call.
    return getFeed().getMarketRules();
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  // Fee rate methods
  ////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public String getFeeRateName() {
    return priceMath().getFeeRateName();
  }

  @Override
  public double getFeeRateValue() {
    return priceMath().getFeeRateValue();
  }

  @Override
  public String getFormattedFeeRate() {
    // Like getFeeRateText, this is formatted with the feed's market rules, while the other getters
    // pass through PriceMath values unchanged.
    return priceMath().getFormattedFeeRate(marketRules());
  }

  @Override
  public String getFeeRateInfo() {
    return priceMath().getFeeRateInfo();
  }

  @Override
  public double getFeeRateAmount() {
    return priceMath().getFeeRateAmount();
  }

  @Override
  public String getFeeRateCode() {
    return priceMath().getFeeRateCode();
  }

  @Override
  public String getFeeRateUnit() {
    return priceMath().getFeeRateUnit();
  }

  @Override
  public double getFeeRateBase() {
    return priceMath().getFeeRateBase();
  }

  @Override
  public String getFeeRateSource() {
    return priceMath().getFeeRateSource();
  }

  @Override
  public String getFeeRateSuffix() {
    return priceMath().getFeeRateSuffix();
  }

  @Override
  public double getFeeRateTotal() {
    return priceMath().getFeeRateTotal();
  }

  @Override
  public String getFeeRateKey() {
    return priceMath().getFeeRateKey();
  }

  @Override
  public String getFeeRateNote() {
    return priceMath().getFeeRateNote();
  }

  /**
   * @return the SLB fee rate display type.
   */
  @Override
  public DisplayType getDisplayType() {
    // Callers can use this type to recognize a fee rate display among price displays.
    return DisplayType.SLB_FEE_RATE;
  }

  @Override
  public void publishQuotes() {
    // Only logs a fixed message and changes no state.
    AdjustmentSettings.logInfo("this is SLB Fee rate display mode");
  }
}
