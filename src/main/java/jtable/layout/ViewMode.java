package jtable.layout;

import java.awt.event.MouseEvent;

import jcolumn.Column;

/**
 * How a page shows its table: every row, or compressed to fewer rows.
 */
public enum ViewMode {
    NORMAL,
    COMPRESSED;

    /** The instrument (non-order) column under the mouse in the table; null elsewhere. */
    public Column tickerColumnAt(MouseEvent e, LayoutTable table) {
        Column column = columnAt(e, table);
        return column != null && !column.isOrderColumn() ? column : null;
    }

    /** The order column under the mouse in the table; null elsewhere. */
    public Column orderColumnAt(MouseEvent e, LayoutTable table) {
        Column column = columnAt(e, table);
        return column != null && column.isOrderColumn() ? column : null;
    }

    private static Column columnAt(MouseEvent e, LayoutTable table) {
        int row = table.rowAtPoint(e.getPoint());
        int col = table.columnAtPoint(e.getPoint());
        if (col < 0) {
            return null;
        }
        return (Column) table.getLayoutModel().getColumnAt(table.convertColumnIndexToModel(col), row);
    }
}
