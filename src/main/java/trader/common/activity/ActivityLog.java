package trader.common.activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Order;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

import ji18n.Language;

import talrenex.AccountContext;
import talrenex.Execution;
import talrenex.RecordChangeCallback;

/**
 * The log of an activity: the executions that the filters pick (those the session holds when the
 * log is made, and each new one after, until dispose), and the lines of text appended to it, in
 * the order they came. The row of an execution stands for the order of the execution.
 */
public class ActivityLog extends ActivityView.Model implements RecordChangeCallback
{
    private static final String[] HEADERS = { "Time", "Action", "Quantity", "Symbol", "Price" };

    private final ActivityFilters filters;

    /** An Execution, or a line of text as its time and text, for each row. */
    private final List entries = new ArrayList();

    private final ActivityView view = new ActivityView(this);

    public ActivityLog(ActivityFilters filters)
    {
        this.filters = filters;
        List known = AccountContext.getInstance().getExecutions();
        for (int i = 0; i < known.size(); i++) {
            if (filters.accepts((Execution) known.get(i))) {
                entries.add(known.get(i));
            }
        }
        AccountContext.getInstance().addListener(this);
    }

    public ActivityView getView()
    {
        return view;
    }

    /** A new execution the filter picks gets its row, on the event thread; a change is shown again. */
    public void onRecordChanged(final Execution record, final boolean isNew)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (record != null && isNew && filters.accepts(record)) {
                    add(record);
                } else {
                    fireTableDataChanged();
                }
            }
        });
    }

    /** Adds a line of text, stamped with the time now. */
    public void append(String text)
    {
        add(new String[] { new SimpleDateFormat("HH:mm:ss").format(new Date()), text });
    }

    private synchronized void add(Object entry)
    {
        entries.add(entry);
        fireTableRowsInserted(entries.size() - 1, entries.size() - 1);
    }

    public synchronized void clear()
    {
        entries.clear();
        fireTableDataChanged();
    }

    /** Stops following the executions and lets go of those held. */
    public void dispose()
    {
        AccountContext.getInstance().removeListener(this);
        clear();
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

    /** A line of text shows its time and, in the second column, its text. */
    public synchronized Object getValueAt(int row, int column)
    {
        Object entry = entries.get(row);
        if (!(entry instanceof Execution)) {
            return column < 2 ? ((String[]) entry)[column] : null;
        }
        Execution execution = (Execution) entry;
        switch (column) {
        case 0:
            return execution.getTime();
        case 1:
            return execution.getSideText();
        case 2:
            return Integer.valueOf(execution.getLastShares());
        case 3:
            return execution.getSymbol();
        default:
            return Double.valueOf(execution.getLastPrice());
        }
    }

    /** The session's order of the execution, none for a line of text or an order the session does not hold. */
    public synchronized SelectionItem getItem(int row, SelectionModel model)
    {
        Object entry = entries.get(row);
        if (!(entry instanceof Execution)) {
            return null;
        }
        Order order = AppContext.getInstance().getOrderLookup().getOrder(((Execution) entry).getOrderIdValue());
        return order == null ? null : new SelectionItem(order, model);
    }
}
