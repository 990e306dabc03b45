/*
 * Checks whether the algo contract's last price lies in a low-to-high range, with Double.MAX_VALUE
 * marking either bound unset. isInRange stores its answer in the transient valid flag, which
 * isValid then returns. algoContent must be set, by the constructor or by setContent, before
 * isInRange is called.
 */
package feature.algotrader.conditions;

import feature.algotrader.AlgoContent;

import jclient.Instrument2;

public class PriceRangeCondition implements ICondition
{
  private transient AlgoContent algoContent;
  private transient boolean valid;
  private double m_lowPriceRange;
  private double m_highPriceRange;

  public PriceRangeCondition() {
    this.valid = false;
    this.m_lowPriceRange = Double.MAX_VALUE;
    this.m_highPriceRange = Double.MAX_VALUE;
  }

  @Override
  public boolean isValid() {
    return this.valid;
  }

  public double getLowPriceRange() {
    return this.m_lowPriceRange;
  }

  public double getHighPriceRange() {
    return this.m_highPriceRange;
  }

  public void setLowPriceRange(double lowPriceRange) {
    this.m_lowPriceRange = lowPriceRange;
  }

  public void setHighPriceRange(double highPriceRange) {
    this.m_highPriceRange = highPriceRange;
  }

  public void setContent(AlgoContent value) {
    this.algoContent = value;
  }

  public PriceRangeCondition(AlgoContent value)
  {
    this.algoContent = value;
    this.valid = false;
    this.m_lowPriceRange = Double.MAX_VALUE;
    this.m_highPriceRange = Double.MAX_VALUE;
  }

  /**
   * While disabled is false, no contract or a last price of Double.MAX_VALUE gives false, and a
   * price below a set low bound gives false. Otherwise the price must be at most the high bound,
   * which an unset high passes for any finite price. With low 10 and high 20, 10 and 20 are in
   * range and 20.5 is not.
   */
  public boolean isInRange()
  {
    boolean bool = ConditionPanel.disabled;
    Instrument2 localContract = this.algoContent.getContract();

    if (!bool) {
      if (localContract == null) {
        this.valid = false;
        return this.valid;
      }
      localContract = this.algoContent.getContract();
    }

    double d = localContract.getMarketData().getLastPrice();
    int i = (d > Double.MAX_VALUE) ? 1 : (d == Double.MAX_VALUE) ? 0 : -1;

    if (!bool) {
      if (i == 0) {
        this.valid = false;
        return this.valid;
      }

      double low = getLowPriceRange();
      if (low != Double.MAX_VALUE) {
        i = (d > low) ? 1 : (d == low) ? 0 : -1;
        if (i < 0) {
          this.valid = false;
          return this.valid;
        }
      }

      double high = getHighPriceRange();
      i = (d <= high) ? 1 : 0;
    }

    this.valid = (i & 1) != 0;
    return this.valid;
  }
}
