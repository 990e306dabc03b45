package jclient;

/**
 * The session's orders as the blotter looks them up by the order id text of an execution: the
 * client order id that the session's order manager finds them by.
 */
public class OrderIndex {

    private final AppContext context;

    public OrderIndex(AppContext context) {
        this.context = context;
    }

    /** The session's order of the id text; null where there is none. */
    public Order lookup(String key) {
        return context.getOrders().find(key);
    }
}
