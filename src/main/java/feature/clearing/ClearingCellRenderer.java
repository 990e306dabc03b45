/*
 * Renders clearing table cells. The instance method lets DefaultTableCellRenderer fill in text and
 * colours with focus forced off. The static styleCell then overrides background, font weight and
 * border from the ClearingTable's hover row, selected row and row state. styleCell is public and
 * static so other renderers can give their own components the same look. It casts the JTable to
 * ClearingTable, so it needs one.
 */
package feature.clearing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.basic.RowBorders;

import trader.common.BorderFactory2;

public class ClearingCellRenderer extends DefaultTableCellRenderer
{
    private static final Color white = Color.white;
    /**
     * Light green background for rows that the row state marks as highlighted.
     */
    private static final Color highlight = new Color(202, 255, 203);
    /**
     * Gray 1-pixel border that supplies left-end, right-end and middle pieces, so a selected row
     * reads as one outlined strip.
     */
    private static final RowBorders cellBorder = new RowBorders(Color.gray, 1);

    @Override
    public Component getTableCellRendererComponent(JTable t,
            Object o,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        // hasFocus is passed as false so the default focus border never appears; styleCell sets
        // the border itself.
        JComponent ret = (JComponent) super.getTableCellRendererComponent(
                t, o, isSelected, false, row, column);

        styleCell(ret, t, row, column);
        return ret;
    }

    public static void styleCell(JComponent component,
            JTable t, int row, int column)
    {
        int k = ClearingRules.mode;

        ClearingTable ct = (ClearingTable) t;

        // Opaque must be set for the background colour to be painted.
        component.setOpaque(true);
        // In mode 0 hover takes priority over highlight, which takes priority over white; other
        // modes always use white.
        if (k == 0 && row == ct.getHoverRow()) component.setBackground(BorderFactory2.getHoverColor());
        else if (k == 0 && ct.getRowState().isHighlighted(row)) component.setBackground(highlight);
        else component.setBackground(white);

        boolean b = ct.getRowState().isBold(row);

        if (k == 0)
        {
            // A new font is derived only when the style differs, avoiding a new Font on each
            // paint. The style is compared as exactly BOLD, so a bold-italic font is reset to
            // plain BOLD.
            int style = component.getFont().getStyle();
            if (b && style != java.awt.Font.BOLD)
                component.setFont(component.getFont().deriveFont(java.awt.Font.BOLD));
            if (!b && style != java.awt.Font.PLAIN)
                component.setFont(component.getFont().deriveFont(java.awt.Font.PLAIN));

            // Only the selected row gets a border: column 0 takes the left end, the last column
            // takes the right end, and other columns take the middle piece. For example, columns 1
            // and 2 of a 4-column table get the middle piece.
            if (row != ct.getSelectedRow())
            {
                component.setBorder(null);
                return;
            }
            if (column == 0)
            {
                component.setBorder(cellBorder.first());
                return;
            }
            if (column == t.getColumnCount() - 1)
            {
                component.setBorder(cellBorder.last());
                return;
            }
            component.setBorder(cellBorder.middle());
            return;
        }
        // Outside mode 0 the final setBorder(null) leaves every cell without a border.
        if ((b ? 1 : 0) == t.getColumnCount() - 1)
        {
            component.setBorder(cellBorder.last());
        }
        component.setBorder(cellBorder.middle());
        component.setBorder(null);
    }
}
