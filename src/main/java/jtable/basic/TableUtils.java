package jtable.basic;

import javax.swing.JTable;

/**
 * Sets up a table view the way the client shows tables.
 */
public final class TableUtils {

    private TableUtils() {
    }

    /**
     * Applies the grid line and column resize settings, and lets the user move
     * columns only when reordering is allowed.
     */
    public static void configure(JTable table, boolean reorderingAllowed) {
        MenuActionHandler.apply(table);
        ColumnResizer.apply(table);
        if (table.getTableHeader() != null) {
            table.getTableHeader().setReorderingAllowed(reorderingAllowed);
        }
    }
}
