package trader.order;

/**
 * The menu action through which an order was made, handed on with the order.
 */
public interface MenuActionHandler {
}
