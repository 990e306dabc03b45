package trader.alert.table.condition;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import belvalio.IContentProvider;

import trader.alert.data.Alert;

/**
 * The table of the conditions of an order. A double click on a row edits that condition.
 */
public class ConditionTable extends JTable {

    private final IContentProvider provider;
    private final ConditionEditor editor;
    private final ConditionTableModel conditionModel;

    private final MouseListener clickListener = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2 && rowAtPoint(e.getPoint()) >= 0) {
                editor.editCondition();
            }
        }
    };

    public ConditionTable(IContentProvider provider, ConditionEditor editor, ConditionTableModel model) {
        super(model);
        this.provider = provider;
        this.editor = editor;
        this.conditionModel = model;
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setFillsViewportHeight(true);
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /** The window content that holds the table. */
    public IContentProvider getProvider() {
        return provider;
    }

    public ConditionEditor getEditor() {
        return editor;
    }

    public ConditionTableModel getConditionModel() {
        return conditionModel;
    }

    /** The selected conditions, in row order. */
    public Alert[] getSelectedConditions() {
        int[] rows = getSelectedRows();
        Alert[] result = new Alert[rows.length];
        for (int i = 0; i < rows.length; i++) {
            result[i] = conditionModel.getCondition(convertRowIndexToModel(rows[i]));
        }
        return result;
    }

    /** Enables or disables editing in the table. */
    public void setActive(boolean active) {
        setEnabled(active);
    }

    /** Shows the conditions of the model afresh. */
    public void reload() {
        conditionModel.fireTableDataChanged();
    }

    public void attach() {
        addMouseListener(clickListener);
    }

    /** Stops any edit and lets go of the listeners that the table added. */
    public void destroy() {
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        removeMouseListener(clickListener);
        setTransferHandler(null);
    }
}
