package jtable.basic;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Paints every other row of a table in a stripe colour.
 */
public final class RowStriper {

    private RowStriper() {
    }

    /**
     * Gives the cells of odd rows that are not selected the stripe background.
     */
    public static void paint(JTable table, TableModel model, Component comp, Color stripe,
            int row, int column, boolean selected, boolean focused) {
        if (!selected && row % 2 == 1 && stripe != null) {
            comp.setBackground(stripe);
        }
    }
}
