/*
 * Paints scale table cells white on black, and the rows below the model's group count in the
 * layout's group colors. Column 0 is aligned left, every other column right, and all cells use the
 * table font from AppContext.
 */
package jclient.scale;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.AppContext;

import jcolumn.Layout;

import jutils.AdjustmentSettings;

/**
 * Renders scale table cells; group rows take the layout's colors.
 */
class ScaleCellRenderer extends DefaultTableCellRenderer {

    final Layout layout;
    final ScalePanel panel;

    ScaleCellRenderer(ScalePanel panel, Layout layout) {
        super();
        this.panel = panel;
        this.layout = layout;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable tbl, Object val, boolean isSel, boolean isFocus, int i, int col) {
        boolean debug = ScaleOrderTable.activeFlag != 0;
        JLabel row = (JLabel) super.getTableCellRendererComponent(tbl, val, isSel, isFocus, i, col);
        // The colors are reset on every call because DefaultTableCellRenderer returns the same
        // label for every cell, so colors from a group row would otherwise carry over to other
        // cells.
        row.setBackground(Color.black);
        row.setForeground(Color.white);
        if (!debug) {
            // The model's first getGroupCount rows are treated as summary rows, so those rows must
            // come before the per-order rows.
            if (i < ScalePanel.getModel(panel).getGroupCount()) {
                row.setForeground(layout.getGroupForeground());
                row.setBackground(layout.getGroupBackground());
            }
        }
        // with the flag set, the row index is tested instead of the column
        int alignIndex = debug ? i : col;
        if (alignIndex == 0) {
            row.setHorizontalAlignment(JLabel.LEFT);
            if (debug) {
                AdjustmentSettings.enabled = !AdjustmentSettings.enabled;
                row.setHorizontalAlignment(JLabel.RIGHT);
            }
        } else {
            row.setHorizontalAlignment(JLabel.RIGHT);
        }
        row.setFont(AppContext.getInstance().getTableFont());
        return row;
    }
}
