package trader.common.data.table;

import jcolumn.Columns;
import jcolumn.Layout;

import jtable.layout.LayoutSource;

/**
 * The columns of a table whose rows pair a contract row (the primary one) with an order row: the
 * layout's ticker columns come first and read from the primary row, its order columns follow and
 * read from the other one (CombinedRowModel). The columns are built at once.
 */
public class CombinedColumns
{
    private final LayoutColumnModel model;

    public CombinedColumns(Layout layout, LayoutSource mode)
    {
        model = new LayoutColumnModel(layout, mode);
        model.initColumns();
    }

    public Layout getLayout()
    {
        return model.getLayout();
    }

    public int getColumnCount()
    {
        return model.getColumnCount();
    }

    /** The registry entry of the column at the index. */
    public ColumnEntry getItem(int index)
    {
        return model.getRegistry().getItem(index);
    }

    /** The ticker columns of the layout. */
    public Columns getColumns()
    {
        return getLayout().getColumns();
    }

    /** Whether the column is one of the ticker columns, which come first. */
    public boolean isPrimaryColumn(int column)
    {
        if (model.getMode() != null && !model.getMode().showsTickerColumns()) {
            return false;
        }
        Columns ticker = getLayout().getTickerColumns();
        return ticker != null && column < ticker.size();
    }
}
