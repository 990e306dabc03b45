/*
 * Renders each trade table cell with the default renderer, then lets the owning table's model
 * align the returned component for that row and column before it is painted.
 */
package talrenex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a trade table cell aligned as its column wants: numbers right, text left.
 */
class ColumnCellRenderer extends DefaultTableCellRenderer {
    final ColumnTable owner;

    ColumnCellRenderer(final ColumnTable owner) {
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        final Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The view column is converted to the model index so alignment follows the column's data
        // even after the user drags columns into another order.
        this.owner.model.alignRenderer(row, table.convertColumnIndexToModel(column), c);
        return c;
    }
}
