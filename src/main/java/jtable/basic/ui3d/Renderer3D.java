package jtable.basic.ui3d;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jtable.basic.SelectableComponent;

/**
 * Label renderer of table cells that is drawn raised while its cell is selected
 * (see {@link HeaderLabelUI}). The column of the cell sets its text and colours.
 */
public class Renderer3D extends JLabel implements TableCellRenderer, SelectableComponent {

    private boolean selected;

    public Renderer3D() {
        setOpaque(true);
    }

    public void updateUI() {
        setUI(new HeaderLabelUI());
    }

    public void selected(boolean selected) {
        this.selected = selected;
    }

    public boolean selected() {
        return selected;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        if (table != null) {
            setFont(table.getFont());
        }
        setIcon(null);
        setText("");
        selected(isSelected);
        return this;
    }
}
