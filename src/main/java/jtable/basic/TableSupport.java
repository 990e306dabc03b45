package jtable.basic;

import javax.swing.JTable;

/**
 * A table model that holds resources until it is disposed.
 */
public interface TableSupport {

    /**
     * Releases the listeners and resources of the model.
     */
    void dispose();

    /**
     * Sets up a table view the way the client shows tables.
     * @see TableUtils#configure(JTable, boolean)
     */
    static void a(JTable table, boolean reorderingAllowed) {
        TableUtils.configure(table, reorderingAllowed);
    }
}
