/*
 * Decorator around an OrderDb that passes each incoming order to the wrapped store first. If the
 * column filter then accepts the order, it focuses the owner tab's order table and selects that
 * order's row alone. OrderTab.wrap and wrapFiltered create it, so the tab's table and model must
 * exist before orders arrive. Results, validity and readiness are answered by the wrapped store.
 */
package trader.common.order;

import jclient.Order;

import feature.configure.order.attached.AttachedOrderHelper;
import belvalio.IAttachedOrderSupport;
import trader.order.ChartTraderHotkey;
import trader.order.MenuActionHandler;
import trader.order.OrderCheck;
import trader.order.OrderDb;
import trader.order.OrderReadiness;
import trader.order.OrderState;

public final class OrderSelectionHandler implements OrderCheck
{
    private final OrderDb order;

    private final ColumnFilter filter;

    final OrderTab owner;

    OrderSelectionHandler(OrderTab owner, OrderDb orderDb, ColumnFilter filter)
    {
        this.owner = owner;

        this.order = orderDb;

        this.filter = filter;
    }

    @Override
    public void onOrder(Order order, OrderState state)
    {
        this.order.onOrder(order, state);

        // Stays -1 when the filter rejects the order, so the selection is left untouched.
        int row = -1;

        if (filter.accept(order))
        {
            OrderTab.getOrderTableOf(owner).requestFocus();

            // indexOf gives -1 when the order is not among the model's rows, and then the current
            // selection is kept.
            row = OrderTab.getTableOf(owner).indexOf(order);

            if (row >= 0)
            {
                OrderTab.getOrderTableOf(owner).clearSelection();

                // Clearing first and then selecting a one-row interval leaves exactly this row
                // selected, even though the table allows multiple selection.
                OrderTab.getOrderTableOf(owner).setRowSelectionInterval(row, row);
            }
        }
    }

    /**
     * The order that a request made goes on to the wrapped store where that store listens for such
     * orders; the row is selected once the order itself arrives in onOrder.
     */
    @Override
    public void onOrderResult(Order order, MenuActionHandler handler)
    {
        // Only a wrapped store that is a ChartTraderHotkey receives results; for any other store
        // the call does nothing.
        if (this.order instanceof ChartTraderHotkey)
        {
            ((ChartTraderHotkey) this.order).onOrderResult(order, handler);
        }
    }

    @Override
    public boolean isValid()
    {
        // Valid only when the store supports attached orders and the helper judges it a plain
        // order.
        return order instanceof IAttachedOrderSupport
            && AttachedOrderHelper.isPlainOrder((IAttachedOrderSupport) order);
    }

    @Override
    public boolean isReady()
    {
        return OrderReadiness.isReady(order);
    }
}
