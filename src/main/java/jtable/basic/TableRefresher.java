package jtable.basic;

import javax.swing.JTable;

/**
 * Refreshes a table after a display setting changed.
 */
public interface TableRefresher {

    void refresh(JTable table);
}
