package trader.order.entry;

/**
 * Notified of changes to enable state.
 */
public interface ToggleListener {

  /**
   * Called with the new enable state; true means enabled.
   */
  public void setEnabledFlag(boolean flag);
}
