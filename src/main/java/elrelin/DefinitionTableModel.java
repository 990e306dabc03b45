package elrelin;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

/**
 * Table model of the contract selection dialog: one row per shown contract, one column per
 * {@link ColumnIdEnum} still visible. Columns whose value is the same for all contracts are
 * hidden and shown in the description instead.
 */
public class DefinitionTableModel extends AbstractTableModel {

    private final CloneableDefList columns;
    private final DefList contracts;
    private final boolean legs;
    private JTable table;

    public DefinitionTableModel(CloneableDefList columns, DefList contracts, boolean legs) {
        this.columns = columns;
        this.contracts = contracts;
        this.legs = legs;
    }

    public void setTable(JTable table) {
        this.table = table;
    }

    public List getColumns() {
        return columns;
    }

    public int getRowCount() {
        return contracts.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public ColumnIdEnum getColumnId(int column) {
        if (column < 0 || column >= columns.size()) {
            return ColumnIdEnum.INVALID;
        }
        return (ColumnIdEnum) columns.get(column);
    }

    @Override
    public String getColumnName(int column) {
        return getColumnName(getColumnId(column));
    }

    public String getColumnName(ColumnIdEnum column) {
        return column.getName();
    }

    public boolean isDefinitionRow(int row) {
        return row >= 0 && row < contracts.size() && contracts.get(row) instanceof Contract;
    }

    public Contract getDefinition(int row) {
        return (Contract) contracts.get(row);
    }

    public Object getValueAt(int row, int column) {
        if (!isDefinitionRow(row)) {
            return null;
        }
        return getDefinition(row).getValue(getColumnId(column), legs);
    }

    /**
     * Does nothing when the column is not shown.
     */
    public void hideColumn(ColumnIdEnum column) {
        if (columns.remove(column)) {
            fireTableStructureChanged();
        }
    }

    /**
     * Adds the column at the end when it is not shown yet.
     */
    public void showColumn(ColumnIdEnum column) {
        insertColumn(column, columns.size());
    }

    /**
     * Does nothing when the column is shown already; an index past the end adds it last.
     */
    public void insertColumn(ColumnIdEnum column, int index) {
        if (columns.contains(column)) {
            return;
        }
        columns.add(Math.max(0, Math.min(index, columns.size())), column);
        fireTableStructureChanged();
    }

    /**
     * Rows of a new group get the alternate background, and contracts that cannot be traded are
     * shown in the disabled color.
     */
    public void prepareCell(int row, int column, boolean isSelected, Component comp) {
        if (!isDefinitionRow(row) || isSelected) {
            return;
        }
        Contract contract = getDefinition(row);
        Color background = UIManager.getColor(contract.getGroupFlag() ? "Table.background" : "Panel.background");
        if (background != null) {
            comp.setBackground(background);
        }
        Color foreground = UIManager.getColor(contract.isTradable() ? "Table.foreground" : "Label.disabledForeground");
        if (foreground != null) {
            comp.setForeground(foreground);
        }
    }
}
