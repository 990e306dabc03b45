package trader.action;

/**
 * Gives the source of the actions of a window.
 */
public interface ActionSourceProvider {
    ActionSource getActionSource();
}
