package trader.action;

import trader.order.OrderStatusCondition;

/**
 * A component that shows working orders, such as a price ladder, and can name them: a hotkey that
 * acts on all active orders (cancel all) finds the nearest one above its component.
 */
public interface ActiveLocator {
    /** The orders still active in the component, in its order. */
    OrderStatusCondition getActiveOrders();
}
