/*
 * A type that can be told to refresh itself through one call.
 */
package trader.order.entry;

public interface Refreshable
{
  public void refresh();
}
