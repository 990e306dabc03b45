/*
 * Three toolbar actions call addCondition, editCondition and removeConditions, and each of these
 * returns early while no table is set. updateActions keeps the actions in step: add needs a table,
 * while edit and remove also need a selected row. It runs on construction, in setTable and attach,
 * on each selection change and after a removal. attach registers the editor as a listener on the
 * table's selection model and detach removes it, so attach needs setTable first; without a table
 * it only refreshes the states.
 */
package trader.alert.table.condition;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ji18n.Language;

import trader.action.ToolbarAction;
import trader.alert.data.Alert;
import trader.alert.data.AlertRecord;
import trader.alert.data.ContractAlertRecord;
import trader.alert.data.ConditionTypes;
import trader.alert.wizard.AlertWizard;

/**
 * The add, edit and remove actions of a condition table. Edit and remove act on the selected
 * conditions and are enabled only while a condition is selected.
 */
public class ConditionEditor implements ListSelectionListener {

    private final ConditionCallback callback;
    /**
     * Null until setTable is called, which is why every action checks it first.
     */
    private ConditionTable table;

    private final ToolbarAction addAction = new ToolbarAction(Language.get("Add")) {
        public void actionPerformed(ActionEvent e) {
            addCondition();
        }
    };

    private final ToolbarAction editAction = new ToolbarAction(Language.get("Edit")) {
        public void actionPerformed(ActionEvent e) {
            editCondition();
        }
    };

    private final ToolbarAction removeAction = new ToolbarAction(Language.get("Remove")) {
        public void actionPerformed(ActionEvent e) {
            removeConditions();
        }
    };

    public ConditionEditor(ConditionCallback callback) {
        this.callback = callback;
        // No table is set yet, so all three actions start disabled.
        updateActions();
    }

    public void setTable(ConditionTable table) {
        this.table = table;
        updateActions();
    }

    public ConditionCallback getCallback() {
        return callback;
    }

    public ToolbarAction getAddAction() {
        return addAction;
    }

    public ToolbarAction getEditAction() {
        return editAction;
    }

    public ToolbarAction getRemoveAction() {
        return removeAction;
    }

    /** Follows the selection of the table. */
    public void attach() {
        if (table != null) {
            table.getSelectionModel().addListSelectionListener(this);
        }
        updateActions();
    }

    public void detach() {
        if (table != null) {
            table.getSelectionModel().removeListSelectionListener(this);
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        updateActions();
    }

    private void updateActions() {
        // getSelectedRow returns -1 when no row is selected, which leaves edit and remove
        // disabled.
        boolean selected = table != null && table.getSelectedRow() >= 0;
        addAction.setEnabled(table != null);
        editAction.setEnabled(selected);
        removeAction.setEnabled(selected);
    }

    /** Adds a default condition, selects it and fills it in the alert wizard. */
    void addCondition() {
        if (table == null) {
            return;
        }
        // The new condition becomes the last row. Selecting that single row makes editCondition
        // open it. For example, with two conditions the new one is row 2 and the selection is set
        // to 2..2. If the wizard is cancelled, the default row stays in the table.
        Alert condition = table.getConditionModel().addCondition();
        int row = table.getConditionModel().indexOf(condition);
        table.getSelectionModel().setSelectionInterval(row, row);
        editCondition();
    }

    /**
     * Fills the selected condition in the alert wizard: it takes the kind, contract and value the
     * wizard was finished with, and is named after them.
     */
    void editCondition() {
        if (table == null) {
            return;
        }
        // getCondition returns null for -1, so an empty selection ends here.
        Alert condition = table.getConditionModel().getCondition(table.getSelectedRow());
        if (condition == null) {
            return;
        }
        // A null record means the wizard was left without finishing, and the condition is left as
        // it was.
        AlertRecord record = AlertWizard.show(table, condition.getRecord());
        if (record != null) {
            // The contract is copied only from a contract record that names a real symbol; for any
            // other record the condition keeps its current symbol.
            if (record instanceof ContractAlertRecord && !ContractAlertRecord.ANY_SYMBOL.equals(((ContractAlertRecord) record).getSymbol())) {
                condition.setSymbol(((ContractAlertRecord) record).getSymbol());
            }
            condition.setRecord(record);
            // The name is built from the record just set, so it always matches the chosen kind and
            // value.
            condition.setName(ConditionTypes.describe(record));
        }
    }

    void removeConditions() {
        if (table == null) {
            return;
        }
        if (table.isEditing()) {
            // A pending cell edit is dropped first so that it is not written back into a row that
            // the removal below shifts or deletes.
            table.getCellEditor().cancelCellEditing();
        }
        // The conditions are taken as objects before any removal, because each removal fires a row
        // deletion and shifts the row indexes of the rows after it.
        Alert[] selected = table.getSelectedConditions();
        for (int i = 0; i < selected.length; i++) {
            table.getConditionModel().removeCondition(selected[i]);
        }
        // After the removal no row may be selected, so edit and remove are checked again.
        updateActions();
    }
}
