package jtable.layout;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Ends a running edit of a layout table when the row being edited is deleted or
 * the whole table changes.
 */
class TableModelChangeHandler implements TableModelListener {
    final LayoutTable table;

    TableModelChangeHandler(LayoutTable table) {
        this.table = table;
    }

    public void tableChanged(TableModelEvent e) {
        if (!table.isEditing()) {
            return;
        }
        int row = table.getEditingRow();
        boolean all = e.getFirstRow() == TableModelEvent.HEADER_ROW || e.getLastRow() == Integer.MAX_VALUE;
        boolean deleted = e.getType() == TableModelEvent.DELETE && row >= e.getFirstRow() && row <= e.getLastRow();
        if (all || deleted) {
            table.stopEditing();
        }
    }
}
