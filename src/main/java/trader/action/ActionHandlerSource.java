package trader.action;

/**
 * Gives the action context of an item.
 */
public interface ActionHandlerSource {
    ActionContext getActionHandler();
}
