package jtable.basic;

import jtable.expandable.ColumnSizer;

/**
 * Actions on the layout of a table view.
 */
public final class EditActions {

    private EditActions() {
    }

    /**
     * Fits each column of the table to the widest of its header and its cells.
     */
    public static void apply(EditState table) {
        ColumnSizer.fitColumns(table, -1);
    }
}
