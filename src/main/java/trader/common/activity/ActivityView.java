package trader.common.activity;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

import belvalio.IContentProvider;

import ji18n.Language;

/**
 * Shows a window's activity: a log table, below the window's order list where there is one, and
 * beside it (in a tab of its own) the log of the window's executions where there is one. The
 * widths of the log's columns are kept in the window's settings store by scrapeSettings, and given
 * back by applySettings.
 */
public class ActivityView extends javax.swing.JPanel
{
    /** The key of the column widths in the settings store. */
    private static final String WIDTHS_KEY = "ActivityWidths";

    private final IContentProvider provider;

    private final Table table;

    /** A view of the log alone, whose settings are not kept. */
    public ActivityView(Model log)
    {
        this(null, log, null, null);
    }

    public ActivityView(IContentProvider provider, Model log, JComponent orders, Model executions)
    {
        super(new BorderLayout());
        this.provider = provider;
        this.table = new Table(log);
        JComponent logPane = new JScrollPane(table);
        if (executions != null) {
            JTabbedPane tabs = new JTabbedPane();
            tabs.addTab(Language.get("Log"), logPane);
            tabs.addTab(Language.get("Executions"), new JScrollPane(new Table(executions)));
            logPane = tabs;
        }
        if (orders == null) {
            add(logPane, BorderLayout.CENTER);
        } else {
            JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, orders, logPane);
            split.setResizeWeight(0.5);
            add(split, BorderLayout.CENTER);
        }
    }

    /** The log table, whose selected rows the hotkeys act on. */
    public Table getTable()
    {
        return table;
    }

    public void scrapeSettings()
    {
        if (provider == null) {
            return;
        }
        TableColumnModel columns = table.getColumnModel();
        int[] widths = new int[columns.getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = columns.getColumn(i).getWidth();
        }
        provider.getSettingsStore().put(WIDTHS_KEY, widths);
    }

    public void applySettings()
    {
        if (provider == null) {
            return;
        }
        Map store = provider.getSettingsStore();
        int[] widths = (int[]) store.get(WIDTHS_KEY);
        if (widths == null) {
            return;
        }
        TableColumnModel columns = table.getColumnModel();
        for (int i = 0; i < widths.length && i < columns.getColumnCount(); i++) {
            columns.getColumn(i).setPreferredWidth(widths[i]);
        }
    }

    /** The rows of a log, each of which can be handed to the hotkeys as an item. */
    public abstract static class Model extends AbstractTableModel
    {
        /** The item of the row, null where the row has none. */
        public abstract SelectionItem getItem(int row, SelectionModel model);
    }

    /** The log table; its selected rows give the items of a selection. */
    public static class Table extends JTable implements SelectionProvider
    {
        private final Model log;

        Table(Model log)
        {
            super(log);
            this.log = log;
        }

        public SelectionItem[] getSelections(SelectionModel model)
        {
            int[] rows = getSelectedRows();
            List items = new ArrayList();
            for (int i = 0; i < rows.length; i++) {
                SelectionItem item = log.getItem(convertRowIndexToModel(rows[i]), model);
                if (item != null) {
                    items.add(item);
                }
            }
            return (SelectionItem[]) items.toArray(new SelectionItem[items.size()]);
        }

        /** Compact rows are just high enough for the font. */
        public void setCompact(boolean compact)
        {
            int fontHeight = getFontMetrics(getFont()).getHeight();
            setRowHeight(fontHeight + (compact ? 1 : 4));
        }
    }
}
