package jtable.basic;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Styling of the header labels of the account tables.
 */
public final class HeaderStyler extends HeaderSupport {

    private HeaderStyler() {
    }

    /**
     * @see HeaderSupport#applyStyle(JLabel, JTable, int)
     */
    public static void apply(JLabel label, JTable table, int column) {
        applyStyle(label, table, column);
    }
}
