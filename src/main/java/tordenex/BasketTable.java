package tordenex;

import javax.swing.table.TableColumnModel;

import jtable.basic.EditState;

/**
 * The table that shows a basket: the rows of a BasketTableModel in the given columns.
 */
public class BasketTable extends EditState
{
    private static final long serialVersionUID = 1L;

    public BasketTable(BasketTableModel model, TableColumnModel columns)
    {
        super(model, columns);
    }

    /** Selects the cell and scrolls it into view; an index out of the table selects nothing */
    public void selectCell(int row, int col)
    {
        if (row < 0 || row >= getRowCount() || col < 0 || col >= getColumnCount())
        {
            return;
        }
        changeSelection(row, col, false, false);
    }

    /** Ends an edit still open in the table, keeping the value typed */
    public void stopEditing()
    {
        if (isEditing())
        {
            getCellEditor().stopCellEditing();
        }
    }
}
