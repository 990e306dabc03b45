package trader.common.ui;

import java.awt.Rectangle;

import javax.swing.ListSelectionModel;

/**
 * Moves the column selection of a table one cell at a time for the keyboard, and gives the bounds
 * of the selected cell within its row. It is active only where columns can be selected.
 */
class ColumnHelper
{
    private final ColumnSelectTable table;

    private Rectangle bounds;

    ColumnHelper(ColumnSelectTable table)
    {
        this.table = table;
    }

    boolean isActive()
    {
        return table.isColumnSelectable();
    }

    private ListSelectionModel model()
    {
        return table.getColumnModel().getSelectionModel();
    }

    boolean hasSelection()
    {
        return model().getLeadSelectionIndex() >= 0 && !model().isSelectionEmpty();
    }

    /** Selects the next column; in cell mode the selection stays in the last column. */
    boolean selectNext(boolean cellMode)
    {
        if (!isActive()) {
            return false;
        }
        int count = table.getColumnCount();
        if (count == 0) {
            return false;
        }
        int lead = model().getLeadSelectionIndex();
        int next = lead + 1;
        if (next >= count) {
            if (cellMode) {
                return false;
            }
            next = 0;
        }
        model().setSelectionInterval(next, next);
        return true;
    }

    boolean selectPrevious()
    {
        if (!isActive()) {
            return false;
        }
        int count = table.getColumnCount();
        if (count == 0) {
            return false;
        }
        int lead = model().getLeadSelectionIndex();
        int previous = lead <= 0 ? count - 1 : lead - 1;
        model().setSelectionInterval(previous, previous);
        return true;
    }

    void clearSelection()
    {
        model().clearSelection();
        bounds = null;
    }

    /** Reads the bounds of the selected cell again: its width and height, at the cell's left edge. */
    void updateBounds()
    {
        int row = table.getSelectedRow();
        int column = model().getLeadSelectionIndex();
        if (row < 0 || column < 0 || column >= table.getColumnCount()) {
            bounds = null;
            return;
        }
        Rectangle cell = table.getCellRect(row, column, false);
        bounds = new Rectangle(cell.x, 0, cell.width, cell.height);
    }

    Rectangle getSelectionBounds()
    {
        return bounds;
    }
}
