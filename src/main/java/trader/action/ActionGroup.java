package trader.action;

/**
 * Actions of which one is chosen at a time, each standing for a layout index.
 */
public interface ActionGroup extends ActionSource {
    boolean isSupported(int layout);
}
