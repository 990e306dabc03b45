package feature.algotrader.conditions;

import mivalia.DontObfuscate;

/**
 * A yes/no setting of a condition, such as "greater than" for one side of a comparison.
 */
public class BooleanModel implements DontObfuscate
{
  private boolean m_positive = true;

  public boolean isPositive() {
    return this.m_positive;
  }

  public void setPositive(boolean positive) {
    this.m_positive = positive;
  }
}
