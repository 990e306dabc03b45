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

    /**
     * Inserts an empty basket line below the selected row, or at the end when no row is selected,
     * and selects its first cell
     */
    public void onInsertRow()
    {
        stopEditing();
        BasketTableModel model = (BasketTableModel) getTableModel();
        int row = getSelectedRow() < 0 ? model.getRowCount() : getSelectedRow() + 1;
        model.insertRowAt(new BasketRow(model, new BasketLine()), row);
        model.fireTableDataChanged();
        selectCell(row, 0);
    }

    /** A new one-line summary of the table's rows, following their changes */
    public SummaryTable createSummaryTable()
    {
        return new SummaryTable((BasketTableModel) getTableModel());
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
