package trader.order;

/**
 * What has happened to an order that a listener is told of.
 */
public interface OrderState {
}
