package jtable.basic;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Styling of the labels of multi row headers.
 */
public final class RendererSupport extends HeaderSupport {

    private RendererSupport() {
    }

    /**
     * @see HeaderSupport#applyStyle(JLabel, JTable, int)
     */
    public static void apply(JLabel label, JTable table, int column) {
        applyStyle(label, table, column);
    }
}
