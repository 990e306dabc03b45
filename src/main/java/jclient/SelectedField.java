package jclient;

import syvivio.OrderTypes;

/**
 * The cell selected in a custom table, as the table's menus write into it: a value goes to the
 * selected row's cell in the selected column, where that cell can be edited.
 */
public class SelectedField {

    private final CustomTable table;

    SelectedField(CustomTable table) {
        this.table = table;
    }

    /**
     * Writes the character into the cell as its text; the format is the order type whose code the
     * character is (ZERO_FORMAT for '0'). Nothing is written without a selected, editable cell.
     */
    public void setValue(char value, OrderTypes format) {
        int row = table.getSelectedRow();
        int column = table.getSelectedColumn();
        if (row < 0 || column < 0 || !table.isCellEditable(row, column)) {
            return;
        }
        table.setValueAt(String.valueOf(value), row, column);
    }
}
