package veldaren;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Cell editor of the trading tables: editing starts with a single click, and a text field has
 * its whole text selected when editing starts, so typing replaces the value.
 */
public class JTSCellEditor extends DefaultCellEditor {
    public JTSCellEditor(final JComboBox comboBox) {
        super(comboBox);
        setClickCountToStart(1);
    }

    public JTSCellEditor(final JTextField textField) {
        super(textField);
        setClickCountToStart(1);
    }

    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
            final int row, final int column) {
        final Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        if (component instanceof JTextField) {
            ((JTextField) component).selectAll();
        }
        return component;
    }
}
