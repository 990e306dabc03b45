package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Base of columns whose cells are edited in place, by default with the shared
 * text editor {@link MiscCellEditor#INSTANCE}.
 */
public abstract class EditableColumn extends NonEditableColumn {

    public boolean isCellEditable(BasicTable table, Object row) {
        return isEditable(table, row);
    }

    public boolean isEditable(BasicTable table, Object row) {
        return true;
    }

    public TableCellEditor getCellEditor(BasicTable table, Object row) {
        return MiscCellEditor.INSTANCE;
    }

    public void prepareEditor(BasicTable table, Object row, Component component, boolean selected) {
        configureEditor(table, row, component, selected);
    }

    /**
     * Fills the editor component before editing starts; the default shows the row as text.
     */
    public void configureEditor(BasicTable table, Object row, Component comp, boolean isSelected) {
        if (comp instanceof JTextField) {
            ((JTextField) comp).setText(row == null ? "" : row.toString());
        }
    }

    public void setValue(BasicTable table, Object row, Object value) {
        applyValue(table, row, value);
    }

    /**
     * Stores the edited value on the row.
     */
    public abstract void applyValue(BasicTable table, Object row, Object value);

    public void handleClick(BasicTable table, Object row, MouseEvent event) {
        onMouseEvent(table, row, event);
    }

    /**
     * Called for mouse events on a cell of this column. The default ignores them.
     */
    public void onMouseEvent(BasicTable table, Object row, MouseEvent mouseEvent) {
    }
}
