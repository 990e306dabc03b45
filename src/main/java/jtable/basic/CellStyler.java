package jtable.basic;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableModel;

/**
 * Selection and focus styling of renderer components. A styler gives the
 * selection colours; null colours take the table's own.
 */
public class CellStyler {

    /**
     * Styles with the table's selection colours and the look and feel's focus border.
     */
    public static final CellStyler DEFAULT = new CellStyler(null, null);

    private final Color selectionBackground;
    private final Color selectionForeground;

    public CellStyler(Color selectionBackground, Color selectionForeground) {
        this.selectionBackground = selectionBackground;
        this.selectionForeground = selectionForeground;
    }

    /**
     * Gives a selected cell the selection colours and the focused cell the focus border.
     */
    public static void style(JTable table, TableModel model, Component comp, CellStyler styler,
            int row, int column, boolean selected, boolean focused) {
        if (selected) {
            comp.setBackground(styler.selectionBackground != null ? styler.selectionBackground : table.getSelectionBackground());
            comp.setForeground(styler.selectionForeground != null ? styler.selectionForeground : table.getSelectionForeground());
        }
        if (focused && comp instanceof JComponent) {
            Border border = UIManager.getBorder("Table.focusCellHighlightBorder");
            if (border != null) {
                ((JComponent) comp).setBorder(border);
            }
        }
    }
}
