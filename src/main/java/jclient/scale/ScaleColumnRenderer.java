/*
 * Renders the position bar column with one reused label. Each cell's text and fill percent are
 * loaded into the label, which then paints a black background, a blue bar covering that share of
 * its width, and the right-aligned white text on top.
 */
package jclient.scale;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a ScaleCell as a bar filled to its percentage, with the filled quantity on top.
 */
class ScaleColumnRenderer extends JLabel implements TableCellRenderer {
    private static final Color BAR = new Color(0, 96, 160);

    private int fillPercent;

    ScaleColumnRenderer() {
        setOpaque(true);
        setHorizontalAlignment(JLabel.RIGHT);
        setBackground(Color.black);
        setForeground(Color.white);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        if (value instanceof ScaleCell) {
            ScaleCell cell = (ScaleCell) value;
            fillPercent = cell.getFillPercent();
            setText(cell.getText());
        } else {
            // Any value other than a ScaleCell draws no bar, and null shows as empty text.
            fillPercent = 0;
            setText(value == null ? "" : value.toString());
        }
        setFont(table.getFont());
        return this;
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(BAR);
        // Integer math: a 200-pixel cell at 25 percent fills 200*25/100 = 50 pixels, keeping one
        // pixel clear above and below.
        g.fillRect(0, 1, getWidth() * fillPercent / 100, getHeight() - 2);
        // Turning opacity off for the super call keeps the label from filling its background over
        // the bar, and it is restored afterwards.
        setOpaque(false);
        super.paintComponent(g);
        setOpaque(true);
    }
}
