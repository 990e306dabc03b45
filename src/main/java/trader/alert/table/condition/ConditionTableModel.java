package trader.alert.table.condition;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;
import trader.alert.data.AlertSettings;

/**
 * The conditions of an order as table rows: the name of each condition and the contract it
 * watches. The model listens to its conditions, so a change of one repaints its row and reaches
 * the owner.
 */
public class ConditionTableModel extends AbstractTableModel implements AlertListener {

    public static final int NAME_COLUMN = 0;
    public static final int CONTRACT_COLUMN = 1;

    private static final String[] HEADERS = { "Condition", "Contract" };

    private final ConditionCallback callback;
    private AlertSettings conditions = new AlertSettings();

    public ConditionTableModel(ConditionCallback callback) {
        this.callback = callback;
    }

    public AlertSettings getConditions() {
        return conditions;
    }

    /** Shows the given conditions in place of the current ones; null shows none. */
    public void setConditions(AlertSettings newConditions) {
        unlisten();
        conditions = newConditions == null ? new AlertSettings() : newConditions;
        for (Alert condition : conditions) {
            condition.addAlertListener(this);
        }
        fireTableDataChanged();
    }

    /** Whether a condition was set (the default row, with nothing chosen in the wizard yet, is none). */
    public boolean hasConditions() {
        for (Alert condition : conditions) {
            if (condition.getRecord() != null) {
                return true;
            }
        }
        return false;
    }

    public Alert getCondition(int row) {
        return row < 0 || row >= conditions.size() ? null : conditions.get(row);
    }

    public int indexOf(Alert condition) {
        for (int i = 0; i < conditions.size(); i++) {
            if (conditions.get(i) == condition) {
                return i;
            }
        }
        return -1;
    }

    /** Adds a new default condition as the last row and tells the owner. */
    public Alert addCondition() {
        return addCondition(null);
    }

    /** Adds a new default condition on the contract of the symbol (none if null) as the last row. */
    public Alert addCondition(String symbol) {
        Alert condition = conditions.addDefault();
        if (symbol != null) {
            condition.setSymbol(symbol);
        }
        condition.addAlertListener(this);
        int row = conditions.size() - 1;
        fireTableRowsInserted(row, row);
        callback.onAlertAdded(condition);
        return condition;
    }

    public void removeCondition(Alert condition) {
        int row = indexOf(condition);
        if (row < 0) {
            return;
        }
        condition.removeAlertListener(this);
        conditions.remove(condition);
        fireTableRowsDeleted(row, row);
        callback.onAlertRemoved(this);
    }

    /** Each condition is valid when it can be sent; an empty list is valid. */
    public boolean isValid() {
        for (Alert condition : conditions) {
            try {
                condition.validate();
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public void onAlertUpdated(Alert alert) {
        int row = indexOf(alert);
        if (row >= 0) {
            fireTableRowsUpdated(row, row);
        }
        callback.onAlertUpdated(this);
    }

    /** Stops listening to the conditions; the model shows none afterwards. */
    public void dispose() {
        unlisten();
        conditions = new AlertSettings();
        fireTableDataChanged();
    }

    private void unlisten() {
        for (Alert condition : conditions) {
            condition.removeAlertListener(this);
        }
    }

    public int getRowCount() {
        return conditions.size();
    }

    public int getColumnCount() {
        return HEADERS.length;
    }

    public String getColumnName(int column) {
        return Language.get(HEADERS[column]);
    }

    public Object getValueAt(int row, int column) {
        Alert condition = getCondition(row);
        if (condition == null) {
            return null;
        }
        return column == NAME_COLUMN ? condition.getDisplayName() : condition.getSymbol();
    }

    public boolean isCellEditable(int row, int column) {
        return true;
    }

    public void setValueAt(Object value, int row, int column) {
        Alert condition = getCondition(row);
        if (condition == null) {
            return;
        }
        String text = value == null ? null : value.toString().trim();
        if (column == NAME_COLUMN) {
            condition.setName(text);
        } else {
            condition.setSymbol(text == null || text.length() == 0 ? null : text.toUpperCase());
            fireTableRowsUpdated(row, row);
            callback.onAlertUpdated(this);
        }
    }
}
