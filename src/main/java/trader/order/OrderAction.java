package trader.order;

/**
 * The action by which an order reached a listener.
 */
public interface OrderAction {
}
