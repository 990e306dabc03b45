package trader.common.order;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Order;
import jclient.RowType;

import trader.common.data.table.RowTableModel;

/**
 * The orders of a table as the user works with them: the current row, and the search for the
 * row of an order. The observer it hands out shows the row of each order that changes and is
 * shown; listeners are told when the current row changes.
 */
public class OrderView
{
    private final OrderRows rows;

    private final Observer orderObserver = new OrderObserver(this);

    private final List listeners = new ArrayList();

    private RowType currentRow;

    public OrderView(RowTableModel model)
    {
        this.rows = new OrderRows(model);
    }

    /** The observer to add to orders, so the view follows them. */
    public Observer getOrderObserver()
    {
        return orderObserver;
    }

    public RowType getCurrentRow()
    {
        return currentRow;
    }

    /** Makes the row the current one and tells the listeners. */
    public void showRow(RowType row)
    {
        currentRow = row;
        ChangeEvent e = new ChangeEvent(this);
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((ChangeListener) ls[i]).stateChanged(e);
        }
    }

    public void addChangeListener(ChangeListener l)
    {
        listeners.add(l);
    }

    public void removeChangeListener(ChangeListener l)
    {
        listeners.remove(l);
    }

    /** The row of the order, or null. */
    public RowType findRow(Order order)
    {
        return rows.find(new OrderIdFilter(this, order));
    }

    /** The row whose security is the parent order of the given row's security, or null. */
    public RowType findParentRow(RowType row)
    {
        return rows.find(new OrderRowFilter(this, row));
    }

    /** Whether the current row is still in the table. */
    public boolean isCurrentRowShown()
    {
        return currentRow != null && rows.find(new SelectOrderFilter(this)) != null;
    }

    /** The rows other than the current one. */
    public List getOtherRows()
    {
        return rows.findAll(new ExcludeOrderFilter(this));
    }

    static RowType getCurrentRow(OrderView view)
    {
        return view.currentRow;
    }

    static OrderRows getRowSource(OrderView view)
    {
        return view.rows;
    }

    static void showRow(OrderView view, RowType row)
    {
        view.showRow(row);
    }
}
