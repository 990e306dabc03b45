package trader.action;

/**
 * A window on which order actions are run.
 */
public interface ActionTarget {
}
