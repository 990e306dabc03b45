/*
 * Starts editing a table cell by sending a synthetic mouse press to it. It first finds the row
 * again from a stored row value and checks that the column still sits at the expected view
 * position; for a combo box editor it can also open the popup.
 */
package veldaren;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

import jtable.basic.BasicTable;
import jtable.basic.EditState;
import jtable.row.RowTable;

class CellEditorStarter implements Runnable {
    final BasicTable model;
    final Object value;
    final int viewIndex;
    final int column;
    final EditState table;
    final int row;
    final boolean startEditing;

    CellEditorStarter(BasicTable model, Object value, int viewIndex, int column,
                      EditState table, int row, boolean startEditing) {
        this.model = model;
        this.value = value;
        this.viewIndex = viewIndex;
        this.column = column;
        this.table = table;
        this.row = row;
        this.startEditing = startEditing;
    }

    public void run() {
        // The row is looked up again from the value, so the edit lands on that value's current row
        // even if rows have moved since this task was built.
        int rowIndex = model.indexOf(value);
        int viewColumn = ((RowTable) model).getTableView().getColumnMapping().
                   toViewColumn(viewIndex);

        // A failed row or column lookup, or a column now shown at a different view position,
        // cancels the edit without any other effect.
        if (rowIndex < 0) {
            return;
        }
        if (viewColumn < 0) {
            return;
        }
        if (viewColumn != column) {
            return;
        }
        Rectangle cellRect = table.getCellRect(rowIndex,
                                                            viewColumn, false);
        // Synthetic mouse press inside the cell to start the editor.
        MouseEvent event = new MouseEvent(table, 501,
                                                   System.
                                                   currentTimeMillis(),
                                                   16, cellRect.x + 5,
                                                   cellRect.y + 5, 1,
                                                   false, 1);

        table.editCellAt(rowIndex, column, event);

        // The popup is opened only when editing actually started and the editor is a JComboBox;
        // any other editor is left as it is.
        if (startEditing) {
            if (!table.isEditing()) {
                return;
            }
            Component editor = table.getEditorComponent();

            if (!(editor instanceof JComboBox)) {
                return;
            }
            editor = table.getEditorComponent();
            ((JComboBox) editor).showPopup();
        }
    }
}
