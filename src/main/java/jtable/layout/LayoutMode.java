package jtable.layout;

import jcolumn.Columns;
import jcolumn.Layout;

import jtable.basic.IColumn;

/**
 * Column modes of the quote tables. A quote table reads the columns its view shows
 * (LayoutColumnModel): the ticker columns of its layout, then its order columns.
 */
public class LayoutMode extends LayoutSource {

    public static final LayoutMode STANDARD = new LayoutMode("STANDARD", NONE);

    protected LayoutMode(String name, AccountCellEditor like) {
        super(name, like);
    }

    public int getColumnCount(Layout layout) {
        Columns orders = layout == null ? null : layout.getOrderColumns();
        return super.getColumnCount(layout) + (orders == null ? 0 : orders.size());
    }

    public IColumn getCell(LayoutTableModel model, int index, int row) {
        int tickers = super.getColumnCount(model.getLayout());
        if (index < tickers) {
            return super.getCell(model, index, row);
        }
        Columns orders = model.getLayout().getOrderColumns();
        return orders == null || index - tickers >= orders.size() ? null : orders.getColumnAt(index - tickers);
    }
}
