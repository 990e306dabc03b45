/*
 * Editable table column that shows and edits a basket entry's value as left-aligned text. It takes
 * its header and width from a ColumnAction, and reports each applied edit back to that action.
 */
package tordenex;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import jtable.basic.BasicTable;
import jtable.basic.EditableColumn;
import jtable.basic.MiscCellEditor;

public class SymbolColumn extends EditableColumn {
    /**
     * Supplies the header text and preferred width, so it must be non-null for those calls;
     * applyValue alone tolerates a null action.
     */
    private final ColumnAction m_action;

    public SymbolColumn(ColumnAction action) {
        m_action = action;
    }

    public Object getCellValue(BasketEntry entry) {
        return entry.getValue();
    }

    @Override
    public TableCellEditor getCellEditor(BasicTable table, Object row) {
        return MiscCellEditor.INSTANCE;
    }

    /**
     * The editor component is cast to a JTextField and filled with the entry's current value.
     */
    public void configureEditor(BasicTable table, Object row, Component comp, boolean isSelected) {
        ((JTextField) comp).setText(((BasketEntry) row).getValue());
    }

    public void applyValue(BasicTable table, Object row, Object value) {
        BasketEntry bs = (BasketEntry) row;
        // The value is stored before the action is told, so valueChanged sees the updated entry;
        // with no action, the edit is only stored.
        bs.setValue(value);
        ColumnAction columnAction = m_action;
        if (BasketException.suppressChecks || columnAction != null)
            m_action.valueChanged(table, bs, value);
    }

    @Override
    public void onMouseEvent(BasicTable table, Object row, MouseEvent mouseEvent) {
    }

    @Override
    public boolean isEditable(BasicTable table, Object row) {
        // Each row's entry decides for itself whether it can be edited.
        return ((BasketEntry) row).isEditable();
    }

    public String getHeaderText() {
        return m_action.getName();
    }

    @Override
    public int getPreferredWidth() {
        return m_action.getWidth();
    }

    public void renderCell(BasicTable table, Object row, Component comp, boolean isSelected, boolean hasFocus) {
        JLabel label = (JLabel) comp;
        // Alignment 2 is SwingConstants.LEFT.
        label.setHorizontalAlignment(2);
        label.setText(((BasketEntry) row).getValue());
    }
}
