package trader.order;

/**
 * Hotkey variant with two separate checks: validity and readiness.
 */
public interface OrderCheck extends ChartTraderHotkey, OrderDb
{
  public abstract boolean isValid();

  public abstract boolean isReady();

  /**
   * Whether orders may be attached to what this check stands for: only where it is valid.
   */
  default boolean isAttachable()
  {
    return isValid();
  }
}
