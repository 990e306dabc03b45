package jtable.layout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Listens to the column model of a layout table: a column resized by the user stores the
 * widths in the layout once the user lets go of its border (storing them lays the columns out
 * anew, which must not happen while the header still drags a column).
 */
public class LayoutColumnListener extends MouseAdapter implements TableColumnModelListener {

    final LayoutTable table;

    /** Whether the user has resized a column since the mouse was last released on the header. */
    private boolean resized;

    public LayoutColumnListener(LayoutTable table) {
        this.table = table;
        if (table.getTableHeader() != null) {
            table.getTableHeader().addMouseListener(this);
        }
    }

    public void columnMarginChanged(ChangeEvent e) {
        // Only a resize by the user is stored, not the layout of a new column model.
        if (table.getTableHeader() != null && table.getTableHeader().getResizingColumn() != null) {
            resized = true;
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (resized) {
            resized = false;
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
