package jcolumn.sort;

import jclient.CustomTable;

import jtable.basic.BasicTableModel;

import trader.common.RowFilter;

public class SortAdapterFactory {
    /**
     * Each call returns a new ColumnFilter over the model.
     */
    public static RowFilter wrap(BasicTableModel tm) {
        return new ColumnFilter(tm);
    }

    /**
     * Sorts the table by its header: clicks on a column header sort by that column.
     */
    public static RowFilter install(CustomTable table) {
        return new TableSortHandler(table);
    }

    /**
     * Only the static methods are offered.
     */
    private SortAdapterFactory() {
    }
}
