package trader.action;

/**
 * A window that owns actions of its own, such as its close action.
 */
public interface ActionWindow {
}
