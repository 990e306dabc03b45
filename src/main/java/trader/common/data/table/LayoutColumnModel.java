package trader.common.data.table;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import jtable.layout.LayoutSource;

/**
 * The table columns of a layout: one table column for each column of the layout that the column
 * mode shows (the ticker columns, the order columns, or both, ticker columns first). A table column
 * has the layout's Column as identifier, its header text as header, the width the column is shown
 * at and, as its narrowest, the column's own width; its model index is its place in the column
 * registry. initColumns builds them.
 */
public class LayoutColumnModel extends DefaultTableColumnModel
{
    private final Layout layout;

    private final LayoutSource mode;

    private ColumnRegistry registry = new ColumnRegistry();

    public LayoutColumnModel(Layout layout, LayoutSource mode)
    {
        this.layout = layout;
        this.mode = mode;
    }

    public Layout getLayout()
    {
        return layout;
    }

    public LayoutSource getMode()
    {
        return mode;
    }

    /** The entries the table columns were built from. */
    public ColumnRegistry getRegistry()
    {
        return registry;
    }

    /**
     * The columns to show, in order. When one of them affects the rows, the layouts of the session
     * are refreshed once.
     */
    protected ColumnRegistry createRegistry(AppContext context, Layout columnLayout)
    {
        ColumnRegistry result = new ColumnRegistry();
        boolean rows = false;
        if (mode == null || mode.showsTickerColumns()) {
            rows |= addColumns(result, context, columnLayout.getTickerColumns(), columnLayout);
        }
        if (mode == null || mode.showsOrderColumns()) {
            rows |= addColumns(result, context, columnLayout.getOrderColumns(), columnLayout);
        }
        if (rows) {
            context.refreshLayouts();
        }
        return result;
    }

    private boolean addColumns(ColumnRegistry result, AppContext context, Columns columns, Layout columnLayout)
    {
        boolean rows = false;
        for (int i = 0; columns != null && i < columns.size(); i++) {
            Column column = columns.getColumnAt(i);
            result.add(createEntry(context, column, columnLayout));
            rows |= Layout.affectsRows(column);
        }
        return rows;
    }

    /** The registry entry of one column of the layout. */
    protected ColumnEntry createEntry(AppContext context, Column column, Layout columnLayout)
    {
        return new ColumnEntry(context, column, columnLayout);
    }

    /** Builds the table columns again from the layout, in place of those there are. */
    public void initColumns()
    {
        registry = createRegistry(AppContext.getInstance(), layout);
        removeColumns();
        for (int i = 0; i < registry.getCount(); i++) {
            Column column = registry.getItem(i).getColumn();
            TableColumn tableColumn = new TableColumn(i, column.getWidth());
            tableColumn.setMinWidth(column.getMinWidth());
            tableColumn.setIdentifier(column);
            tableColumn.setHeaderValue(column.getHeaderText());
            addColumn(tableColumn);
        }
    }

    protected void removeColumns()
    {
        while (getColumnCount() > 0) {
            removeColumn(getColumn(0));
        }
    }

    /** The model index of the column with the id, -1 where the model shows none. */
    public int getIndexOfId(int id)
    {
        for (int i = 0; i < getColumnCount(); i++) {
            Object column = getColumn(i).getIdentifier();
            if (column instanceof Column && ((Column) column).getId() == id) {
                return getColumn(i).getModelIndex();
            }
        }
        return -1;
    }
}
