package trader.order.entry;

/**
 * The route by which an order goes out: the default send, or the cross route that cross orders
 * take.
 */
public enum SubmitRoute {
    DEFAULT_ROUTE,
    CROSS_ROUTE
}
