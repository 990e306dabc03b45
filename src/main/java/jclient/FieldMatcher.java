package jclient;

public class FieldMatcher
  implements trader.common.order.OrderFilter
{
  private final String pattern;

  public FieldMatcher(String pattern)
  {
    this.pattern = pattern;
  }

  /**
   * Matches only non-empty FIX data whose client id (its base, the same across modifications)
   * equals the pattern.
   */
  public boolean accept(Order order) {
    return (jutils.AdjustmentSettings.hasText(order.getOrderDetails().getFixData())) && (jutils.AdjustmentSettings.textEquals(pattern, "" + new jfix.ContractInfo(order.getOrderDetails().getFixData()).getId()));
  }
}
