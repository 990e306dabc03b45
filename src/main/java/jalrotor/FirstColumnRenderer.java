package jalrotor;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the label column of the margin table: left aligned, in bold, or in the given font
 * where one is set.
 */
@SuppressWarnings("serial")
class FirstColumnRenderer extends DefaultTableCellRenderer
    {
    private final Font font;

    FirstColumnRenderer(Font font)
        {
        this.font = font;
        setHorizontalAlignment(SwingConstants.LEFT);
        }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
        {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Font base = (font != null) ? font : table.getFont();
        c.setFont(base.deriveFont(Font.BOLD));
        return c;
        }
    }
