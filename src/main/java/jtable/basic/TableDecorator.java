package jtable.basic;

import javax.swing.JTable;

/**
 * Sets up a search table the way the client shows tables.
 */
public final class TableDecorator {

    private TableDecorator() {
    }

    /**
     * @see TableUtils#configure(JTable, boolean)
     */
    public static void decorate(JTable table, boolean reorderingAllowed) {
        TableUtils.configure(table, reorderingAllowed);
    }
}
