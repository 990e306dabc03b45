package trader.common.order;

import jclient.Order;
import jclient.QsListener;

/**
 * Follows the orders of the session for an order tab: a change of an order the tab holds goes to
 * the tab's order store (so its row shows it), and the end of a batch refreshes the tab.
 */
class OrderUpdateListener implements QsListener
{
    private final OrderTab tab;

    OrderUpdateListener(OrderTab tab)
    {
        this.tab = tab;
    }

    public void onChangeWithFlag(Order order, boolean flag)
    {
        onChange(order);
    }

    public void onChange(Order order)
    {
        OrderStore store = OrderTab.getOrderSourceOf(tab);
        if (store.isSelected(order)) {
            store.process(order);
        }
    }

    public void onDone()
    {
        tab.refresh();
    }
}
