package jtable.layout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Ends a running edit of a layout table when its selection moves to another row.
 */
class TableSelectionHandler implements ListSelectionListener {
    final LayoutTable table;

    TableSelectionHandler(LayoutTable table) {
        this.table = table;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting() || !table.isEditing()) {
            return;
        }
        if (table.getEditingRow() != table.getSelectedRow()) {
            table.stopEditing();
        }
    }
}
