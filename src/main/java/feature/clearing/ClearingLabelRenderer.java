/*
 * Renders a table cell as left-aligned text inside a bordered panel. The constructor builds one
 * panel and label pair. Each call only updates the label text and returns that same panel, as
 * Swing renderers are reused for every cell.
 */
package feature.clearing;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import jutils.ToolbarSettings;

import trader.common.BorderFactory2;
import trader.common.InsetBorder;

public class ClearingLabelRenderer implements TableCellRenderer {

    /**
     * A single border instance is shared by every renderer.
     */
    private static final Border border = new InsetBorder(12, BorderFactory2.getBorderColor());
    private final JPanel panel = new JPanel();
    private final JLabel label = new JLabel();

    ClearingLabelRenderer() {
        label.setBackground(BorderFactory2.panelBackground);
        // The outer panel stacks vertically. The inner row holds a 3-pixel strut, the label, and
        // then glue that takes the remaining width, keeping the text at the left edge.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
        panel2.add(Box.createHorizontalStrut(3));
        panel2.add(label);
        panel2.add(Box.createHorizontalGlue());
        panel.add(panel2);
        panel.setOpaque(true);
        // Matching backgrounds keep the inner row from showing a different colour inside the
        // bordered outer panel.
        panel2.setBackground(BorderFactory2.panelBackground);
        panel.setBackground(BorderFactory2.panelBackground);
        panel.setBorder(border);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        // The value must be a String or null, since any other type throws ClassCastException. In
        // mode 0 an empty value becomes a single space, so the label still gets a line of text
        // height.
        String text = (String) value;
        label.setText(ClearingRules.mode == 0 && ToolbarSettings.isEmpty(text) ? " "
                                                       : ToolbarSettings.toText(text));
        return panel;
    }
}
