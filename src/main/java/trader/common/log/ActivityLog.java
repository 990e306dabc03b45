package trader.common.log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jclient.Order;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

import ji18n.Language;

import trader.common.activity.ActivityListener;
import trader.common.activity.ActivityView;

/**
 * The log of a trading window's order activity: one line for each order the window logged, with
 * the time it was logged, the order and its status now. A new order (ActivityListener.NEW) gets a
 * line of its own; a change (CHANGED) shows again on the order's line, or gets one where the order
 * has none yet.
 */
public class ActivityLog extends ActivityView.Model
{
    private static final String[] HEADERS = { "Time", "Order", "Status" };

    private final List entries = new ArrayList();

    public synchronized void add(Order order, int type)
    {
        if (type == ActivityListener.CHANGED) {
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (((Entry) entries.get(i)).order.getOrderId().equals(order.getOrderId())) {
                    ((Entry) entries.get(i)).order = order;
                    fireTableRowsUpdated(i, i);
                    return;
                }
            }
        }
        entries.add(new Entry(order));
        fireTableRowsInserted(entries.size() - 1, entries.size() - 1);
    }

    public synchronized void clear()
    {
        entries.clear();
        fireTableDataChanged();
    }

    /** Shows the orders' statuses as they are now. */
    public void refresh()
    {
        fireTableDataChanged();
    }

    public synchronized int getRowCount()
    {
        return entries.size();
    }

    public int getColumnCount()
    {
        return HEADERS.length;
    }

    @Override
    public String getColumnName(int column)
    {
        return Language.get(HEADERS[column]);
    }

    public synchronized Object getValueAt(int row, int column)
    {
        Entry entry = (Entry) entries.get(row);
        switch (column) {
        case 0:
            return new SimpleDateFormat("HH:mm:ss").format(entry.time);
        case 1:
            return entry.order.getDisplayName();
        default:
            return entry.order.getStatusText();
        }
    }

    public synchronized SelectionItem getItem(int row, SelectionModel model)
    {
        return new SelectionItem(((Entry) entries.get(row)).order, model);
    }

    private static class Entry
    {
        final Date time = new Date();

        Order order;

        Entry(Order order)
        {
            this.order = order;
        }
    }
}
