package trader.common.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Hands the changes of a table's column selection to the table once they are final.
 */
class ColumnSelectionListener implements ListSelectionListener
{
    private final ColumnSelectTable table;

    ColumnSelectionListener(ColumnSelectTable table)
    {
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        if (!e.getValueIsAdjusting()) {
            ColumnSelectTable.fireColumnSelectionChanged(table);
        }
    }
}
