package jclient;

public class FieldMatcher
  implements OrderMatcher
{
  private final String pattern;

  public FieldMatcher(String pattern)
  {
    this.pattern = pattern;
  }

  /**
   * Matches only non-empty FIX data whose ContractInfo value, as text, equals the pattern.
   */
  public boolean accept(Order order) {
    return (jutils.AdjustmentSettings.hasText(order.getOrderDetails().getFixData())) && (jutils.AdjustmentSettings.textEquals(pattern, "" + new jfix.ContractInfo(order.getOrderDetails().getFixData()).getValue()));
  }
}
