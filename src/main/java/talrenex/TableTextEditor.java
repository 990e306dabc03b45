package talrenex;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a trade table cell as text, starting on a single click with the old text selected, so
 * typing replaces it.
 */
class TableTextEditor extends DefaultCellEditor {
    final ColumnTable owner;

    TableTextEditor(final ColumnTable owner, final JTextField field) {
        super(field);
        this.owner = owner;
        setClickCountToStart(1);
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
            final int row, final int column) {
        final JTextField field = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        field.selectAll();
        return field;
    }
}
