package trader.common.activity;

import trader.common.factory.OrderSourceProvider;
import trader.common.order.OrderStore;

/**
 * Where the activity a window shows comes from: the window that makes the orders, and the store of
 * the orders it made.
 */
public class ActivitySources
{
    private final OrderSourceProvider window;

    private final OrderStore orders = new OrderStore();

    private ActivitySources(OrderSourceProvider window)
    {
        this.window = window;
    }

    /** The sources of the window's activity, with an empty order store. */
    public static ActivitySources of(OrderSourceProvider window)
    {
        return new ActivitySources(window);
    }

    public OrderSourceProvider getWindow()
    {
        return window;
    }

    public OrderStore getOrders()
    {
        return orders;
    }
}
