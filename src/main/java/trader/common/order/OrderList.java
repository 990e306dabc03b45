package trader.common.order;

import javax.swing.SwingUtilities;

import jclient.Order;

import trader.action.ActionSource;
import trader.action.ToolbarAction;
import trader.common.activity.ActivitySources;
import trader.common.tag.Tags;
import trader.order.MenuActionHandler;
import trader.order.TransmitKey;

/**
 * The order tab of a trading window's activity: it lists the orders of the window's order store,
 * in a table laid out by the window's configuration with all the columns of its layout. Its one
 * action configures the orders section.
 */
public class OrderList extends OrderTab implements ActionSource
{
    public OrderList(ActivitySources sources)
    {
        super(sources.getWindow().getHotkeyHandler(), new OrderDataSource(), sources.getOrders(), sources.getWindow().getConfig());
        initialize(sources.getWindow(), getConfig().getLayout(), null);
    }

    public OrderTable getTable()
    {
        return getOrderTable();
    }

    public OrderStore getOrderSource()
    {
        return getOrderSourceOf(this);
    }

    /**
     * A key that passes each order on to the given one, adds it to this list's store, and selects
     * its row where the filter accepts it.
     */
    public TransmitKey applyFilter(TransmitKey key, OrderFilter filter)
    {
        return new SelectingKey(this, key, filter);
    }

    public ToolbarAction[] getActions()
    {
        return new ToolbarAction[] { getConfig().createAction(Tags.ORDERS.getKey()) };
    }

    private static class SelectingKey extends TransmitKey
    {
        private final OrderList list;

        private final TransmitKey key;

        private final OrderFilter filter;

        SelectingKey(OrderList list, TransmitKey key, OrderFilter filter)
        {
            this.list = list;
            this.key = key;
            this.filter = filter;
        }

        @Override
        public void onOrderResult(Order order, MenuActionHandler handler)
        {
            key.onOrderResult(order, handler);
            list.getOrderSource().process(order);
            if (!filter.accept(order)) {
                return;
            }
            SwingUtilities.invokeLater(() -> {
                int row = list.getTableModel().indexOf(order);
                if (row >= 0) {
                    list.getTable().clearSelection();
                    list.getTable().setRowSelectionInterval(row, row);
                }
            });
        }
    }
}
