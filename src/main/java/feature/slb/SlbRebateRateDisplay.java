package feature.slb;

import jclient.Instrument2;
import jclient.PriceMath;

import belvalio.DisplayType;

import jutils.AdjustmentSettings;

/**
 * Rebate rate display for one instrument: what the lender of the shares gets back on the cash
 * collateral, the fed funds rate less the fee rate. The fee rate columns show the rebate rate
 * while this display is chosen.
 */
public class SlbRebateRateDisplay extends SlbFeeRateDisplay {
  /**
   * @param secdef
   *          Secdef.
   */
  public SlbRebateRateDisplay(Instrument2 secdef) {
    super(secdef);
  }

  @Override
  public String toString() {
    return "SLB Rebate rate display  for [" + getFeed().getDescription() + "]";
  }

  /**
   * The fed funds rate less the fee rate; Double.MAX_VALUE while either is not known.
   */
  @Override
  public double getFeeRate() {
    double feeRate = super.getFeeRate();
    double fedFundsRate = getFeed().getAppContext().getFedFundsRateProvider().getRate();
    if (!PriceMath.isPriceSet(feeRate) || !PriceMath.isPriceSet(fedFundsRate)) {
      return Double.MAX_VALUE;
    }
    return fedFundsRate - feeRate;
  }

  @Override
  public String getFeeRateText() {
    return text(getFeeRate());
  }

  /**
   * @return the SLB rebate rate display type.
   */
  @Override
  public DisplayType getDisplayType() {
    return DisplayType.SLB_REBATE_RATE;
  }

  @Override
  public void publishQuotes() {
    AdjustmentSettings.logInfo("this is SLB Rebate rate display mode");
  }
}
