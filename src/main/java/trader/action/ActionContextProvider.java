package trader.action;

/**
 * Gives the action context of a window.
 */
public interface ActionContextProvider {
    ActionContext getActionHandler();
}
