/*
 * Something that can be switched on or off and asked for its state.
 */
package trader.order.entry;

public interface Toggleable
{
  public boolean  isEnabled2();
  public void     setEnabled(boolean enabled);
}
