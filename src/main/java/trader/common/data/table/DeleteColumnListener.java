package trader.common.data.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the delete of a column menu item when it is chosen.
 */
class DeleteColumnListener implements ActionListener
{
    private final DeleteColumnMenuItem item;

    DeleteColumnListener(DeleteColumnMenuItem item)
    {
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        DeleteColumnMenuItem.onDelete(item);
    }
}
