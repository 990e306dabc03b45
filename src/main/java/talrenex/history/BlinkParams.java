package talrenex.history;

import jclient.Order;

/**
 * What a blink type decides on: the completed order and whether the system, not the user,
 * cancelled it.
 */
public class BlinkParams {

    private final Order order;
    private final boolean cancelledBySystem;

    public BlinkParams(Order order, boolean cancelledBySystem) {
        this.order = order;
        this.cancelledBySystem = cancelledBySystem;
    }

    public Order getOrder() {
        return order;
    }

    public boolean isCancelledBySystem() {
        return cancelledBySystem;
    }
}
