package jclient;

import javax.swing.table.TableColumnModel;
import javax.swing.table.JTableHeader;

import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;

/**
 * A table header of several rows (an element of getHeaderRows each; one that is a
 * DecoratingHeader decorates the cells of its row) that shows the sort arrow of the column the
 * table is sorted by in its first row (HeaderCellRenderer).
 */
class SortableTableHeader extends JTableHeader {

    private final Object[] headerRows;

    private SortableTableModel sortModel;

    private SortableColumn sortColumn = SortableColumn.NONE;

    SortableTableHeader(TableColumnModel columns, Object[] headerRows) {
        super(columns);
        this.headerRows = headerRows;
        setDefaultRenderer(new HeaderCellRenderer(this));
    }

    /** Shows the arrow of the column that the model's rows are now sorted by. */
    void setSort(SortableTableModel model, SortableColumn column) {
        sortModel = model;
        sortColumn = column == null ? SortableColumn.NONE : column;
        repaint();
    }

    static Object[] getHeaderRows(SortableTableHeader header) {
        return header.headerRows;
    }

    /** The sorted model, null when the table is not sorted. */
    static SortableTableModel getSortColumn(SortableTableHeader header) {
        return header.sortModel;
    }

    /** The column the table is sorted by, SortableColumn.NONE when it is not sorted. */
    static SortableColumn getSortOrder(SortableTableHeader header) {
        return header.sortColumn;
    }
}
