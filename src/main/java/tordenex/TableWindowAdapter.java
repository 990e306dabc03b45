package tordenex;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JTable;

import jclient.AppContext;

/**
 * Window listener of a dialog that edits a table. When the dialog opens, its table takes the
 * client's table font and the focus; when it closes, an edit still open in the table is stopped,
 * so that the value typed is kept. Events of other windows are ignored.
 */
public abstract class TableWindowAdapter extends WindowAdapter
{
    protected abstract AppContext getClient();

    protected abstract JTable getTable();

    public abstract Window getWindow();

    @Override
    public void windowOpened(WindowEvent e)
    {
        if (e.getWindow() != getWindow())
        {
            return;
        }
        JTable table = getTable();
        table.setFont(getClient().getTableFont());
        table.requestFocusInWindow();
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        if (e.getWindow() != getWindow())
        {
            return;
        }
        JTable table = getTable();
        if (table.isEditing())
        {
            table.getCellEditor().stopCellEditing();
        }
    }
}
