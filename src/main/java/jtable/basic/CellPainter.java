package jtable.basic;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Paints the selection of a cell in a given highlight colour.
 */
public final class CellPainter {

    private CellPainter() {
    }

    /**
     * A selected cell gets the highlight background; the focused cell also the focus border.
     */
    public static void paintSelection(JTable table, TableModel model, Component comp, Color highlight,
            int row, int column, boolean selected, boolean focused) {
        CellStyler.style(table, model, comp, new CellStyler(highlight, null), row, column, selected, focused);
    }
}
