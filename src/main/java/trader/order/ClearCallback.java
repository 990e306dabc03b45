package trader.order;

/**
 * Told when the order defaults of a session are cleared, so that it lets go of what depends on
 * them.
 */
public interface ClearCallback {
    void onClear();
}
