package trader.order;

/**
 * Told when a set of order defaults has changed.
 */
public interface OrderDefaultListener {
    void changed();
}
