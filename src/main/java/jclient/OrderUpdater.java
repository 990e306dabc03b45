package jclient;

/**
 * The updates of the session's orders: an order takes the status an execution report gives it (a
 * FIX OrdStatus code) and the reason given with it, and an order changed in the client goes to the
 * server as a modification.
 */
public class OrderUpdater {

    private final AppContext context;

    public OrderUpdater(AppContext context) {
        this.context = context;
    }

    /** The order takes the report's status and reason. */
    public void apply(Order order, char status, String reason) {
        order.applyStatus(status, reason);
    }

    /** The changed order is sent as a modification. */
    public void update(Order order) {
        context.getOrderService().modify(order);
    }
}
