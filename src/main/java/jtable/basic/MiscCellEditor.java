package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Cell editor of the table columns: a text field, a check box or a combo box,
 * or a component that an {@link EditorAdapter} supplies for each row.
 */
public class MiscCellEditor extends DefaultCellEditor {

    /**
     * Border of editor components inside a cell.
     */
    public static final Border CELL_BORDER = BorderFactory.createLineBorder(Color.BLACK);

    /**
     * Shared text editor.
     */
    public static final MiscCellEditor INSTANCE = new MiscCellEditor(new JTextField());

    /**
     * Shared check box editor.
     */
    public static final MiscCellEditor CHECK_BOX = new MiscCellEditor(new JCheckBox());

    /**
     * The editor now editing a cell, or null.
     */
    public static MiscCellEditor current;

    private final EditorAdapter adapter;

    public MiscCellEditor(JTextField field) {
        super(field);
        field.setBorder(CELL_BORDER);
        adapter = null;
    }

    public MiscCellEditor(JCheckBox box) {
        super(box);
        box.setHorizontalAlignment(JCheckBox.CENTER);
        adapter = null;
    }

    /**
     * @param editable true if text may be typed into the combo box
     */
    public MiscCellEditor(JComboBox combo, boolean editable) {
        this(combo, editable, null);
    }

    /**
     * @param adapter supplies the component for each edited row; null edits in the combo box
     */
    public MiscCellEditor(JComboBox combo, boolean editable, EditorAdapter adapter) {
        super(combo);
        combo.setEditable(editable);
        this.adapter = adapter;
    }

    public boolean isCellEditable(EventObject e) {
        return (adapter == null || adapter.isEditable()) && super.isCellEditable(e);
    }

    /**
     * The cell value is the row object; an adapter prepares its component for that row.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        current = this;
        if (adapter != null) {
            adapter.setRow(value);
            JComponent comp = adapter.createEditor(value);
            if (comp != null) {
                return comp;
            }
        }
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    public boolean stopCellEditing() {
        boolean stopped = super.stopCellEditing();
        if (stopped && current == this) {
            current = null;
        }
        return stopped;
    }

    public void cancelCellEditing() {
        super.cancelCellEditing();
        if (current == this) {
            current = null;
        }
    }
}
