package trader.action;

/**
 * A window or page on which actions run: it checks its own state before they do.
 */
public interface ActionContext {
}
