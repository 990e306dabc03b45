package trader.action;

/**
 * A table holder whose selected rows the order actions work on.
 */
public interface ActionHost {
}
