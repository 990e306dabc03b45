package trader.order;

/**
 * Hotkey variant with two separate checks: validity and readiness.
 */
public interface OrderCheck extends ChartTraderHotkey
{
  public abstract boolean isValid();

  public abstract boolean isReady();
}
