package trader.action;

/**
 * Gives the target of the order actions of a window.
 */
public interface ActionTargetProvider {
    ActionTarget getActionTarget();
}
