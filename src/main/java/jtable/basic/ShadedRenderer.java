package jtable.basic;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders cells with one component: a button shows a Boolean value as selected,
 * a label shows the value as text. Rows that are not selected get the table
 * background shaded by the row brightness level.
 */
public class ShadedRenderer implements TableCellRenderer {

    /**
     * Level with the table background unchanged.
     */
    public static final int NEUTRAL_LEVEL = 2;

    private static int brightness = NEUTRAL_LEVEL;

    private final JComponent component;

    public ShadedRenderer(JComponent component) {
        this.component = component;
        component.setOpaque(true);
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setHorizontalAlignment(AbstractButton.CENTER);
        }
    }

    /**
     * Sets the row brightness level, 0 (darkest) to 4 (brightest).
     */
    public static void setBrightness(int level) {
        brightness = level;
    }

    /**
     * @return the colour shaded by the row brightness level
     */
    public static Color shade(Color color) {
        Color c = color;
        for (int i = brightness; i > NEUTRAL_LEVEL; i--) {
            c = c.brighter();
        }
        for (int i = brightness; i < NEUTRAL_LEVEL; i++) {
            c = c.darker();
        }
        return c;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setSelected(Boolean.TRUE.equals(value));
        } else if (component instanceof JLabel) {
            ((JLabel) component).setText(value == null ? "" : value.toString());
        }
        if (isSelected) {
            component.setForeground(table.getSelectionForeground());
            component.setBackground(table.getSelectionBackground());
        } else {
            component.setForeground(table.getForeground());
            component.setBackground(shade(table.getBackground()));
        }
        return component;
    }
}
