package jtable.layout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Listens to the column model of a layout table: a resized column stores the
 * widths in the layout.
 */
public class LayoutColumnListener implements TableColumnModelListener {

    final LayoutTable table;

    public LayoutColumnListener(LayoutTable table) {
        this.table = table;
    }

    public void columnMarginChanged(ChangeEvent e) {
        // Only a resize by the user is stored, not the layout of a new column model.
        if (table.getTableHeader() != null && table.getTableHeader().getResizingColumn() != null) {
            table.onColumnResized();
        }
    }

    public void columnAdded(TableColumnModelEvent e) {
    }

    public void columnRemoved(TableColumnModelEvent e) {
    }

    public void columnMoved(TableColumnModelEvent e) {
    }

    public void columnSelectionChanged(ListSelectionEvent e) {
    }
}
