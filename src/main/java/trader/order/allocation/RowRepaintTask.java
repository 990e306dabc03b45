package trader.order.allocation;

/**
 * Repaints the row of the profile table whose edit has just ended, once the edited value is
 * stored.
 */
class RowRepaintTask implements Runnable
{
    final AllocationProfileTable table;

    RowRepaintTask(AllocationProfileTable table)
    {
        this.table = table;
    }

    public void run()
    {
        int row = AllocationProfileTable.getEditingRow(table);
        if (row >= 0 && row < table.getModel3().getRowCount())
        {
            table.getModel3().fireTableRowsUpdated(row, row);
        }
    }
}
