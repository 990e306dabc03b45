package jcolumn.sort;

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
     * Only the static wrap method is offered.
     */
    private SortAdapterFactory() {
    }
}
