package trader.common.order;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Order;
import jclient.RowType;

import jtable.layout.LayoutMode;

import trader.common.activity.ActivityListener;
import trader.common.data.table.PricedRow;
import trader.common.data.table.ProfilableColumnModel;
import trader.common.data.table.RowTableModel;
import trader.configuration.data.TraderConfig;

/**
 * The row model of an order tab's table: one row for each order of the order store it is attached
 * to, in the order they came in. A limited view (OrderTab.isLimitedView) leaves out the orders
 * that are done; hidden orders never get a row.
 */
public class OrderRowModel extends RowTableModel
{
    private final OrderTab tab;

    private final ActivityListener storeListener = new StoreListener();

    private OrderStore store;

    private OrderTable table;

    public OrderRowModel(ProfilableColumnModel baseModel, TraderConfig config, OrderDataSource fields, OrderTab tab)
    {
        super(baseModel.getLayout(), fields, LayoutMode.STANDARD);
        this.tab = tab;
    }

    /** Whether an order may be shown in an order table. */
    public static boolean isShown(Order order)
    {
        return !order.isHidden();
    }

    /** Shows the orders of the store, and follows it until dispose. */
    public void attach(OrderStore store)
    {
        if (this.store != null) {
            this.store.removeActivityListener(storeListener);
        }
        this.store = store;
        store.addActivityListener(storeListener);
        refresh();
    }

    public OrderStore getOrderStore()
    {
        return store;
    }

    public void setTable(OrderTable table)
    {
        this.table = table;
    }

    /** Builds the rows again from the orders of the store. */
    public void refresh()
    {
        releaseRows();
        if (store != null) {
            Order[] orders = store.getOrders();
            for (int i = 0; i < orders.length; i++) {
                if (accepts(orders[i])) {
                    super.insertRow(new PricedRow(this, orders[i]), -1);
                }
            }
        }
        fireTableDataChanged();
    }

    /** The row index of the order (by its id), or -1. */
    public int indexOf(Order order)
    {
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            if (row != null && row.getSecurity() != null && row.getSecurity().getOrderId().equals(order.getOrderId())) {
                return i;
            }
        }
        return -1;
    }

    /** The orders of the rows selected in the table, none before the table is set. */
    public Order[] getSelectedOrders()
    {
        List orders = new ArrayList();
        if (table != null) {
            RowType[] rows = table.getSelectedRowObjects();
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] != null && rows[i].getSecurity() != null) {
                    orders.add(rows[i].getSecurity());
                }
            }
        }
        return (Order[]) orders.toArray(new Order[orders.size()]);
    }

    /** Stops following the store and lets go of the rows. */
    public void dispose()
    {
        if (store != null) {
            store.removeActivityListener(storeListener);
        }
        releaseRows();
        fireTableDataChanged();
        table = null;
    }

    private boolean accepts(Order order)
    {
        return isShown(order) && !(tab.isLimitedView() && order.isDone());
    }

    private void releaseRows()
    {
        for (int i = getRowCount() - 1; i >= 0; i--) {
            releaseRowAt(i);
        }
    }

    /**
     * A new order of the store gets its row; a changed one takes the place of its row. Runs on the
     * event thread.
     */
    private void onActivity(Order order)
    {
        int index = indexOf(order);
        if (!accepts(order)) {
            if (index >= 0) {
                releaseRowAt(index);
                fireTableRowsDeleted(index, index);
            }
            return;
        }
        if (index < 0) {
            insertRow(new PricedRow(this, order), -1);
        } else if (getRowAt(index).getSecurity() != order) {
            replaceRow(new PricedRow(this, order), index);
        } else {
            fireTableRowsUpdated(index, index);
        }
    }

    private class StoreListener implements ActivityListener
    {
        public void onActivity(final Order order, int type)
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    OrderRowModel.this.onActivity(order);
                }
            });
        }
    }
}
