/*
 * Adds one availability check to a chart trader hotkey.
 */
package trader.order;

public interface OrderAvailability extends ChartTraderHotkey
{
  public abstract boolean isAvailable();
}
