package trader.order.allocation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Tells an action listener of the allocation panel of each change of the allocation table, as
 * an action of the panel.
 */
class ActionForwarder implements TableModelListener
{
    final ProfileAllocationPanel owner;
    final ActionListener listener;

    ActionForwarder(ProfileAllocationPanel owner, ActionListener listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    public void tableChanged(TableModelEvent e)
    {
        listener.actionPerformed(new ActionEvent(owner, ActionEvent.ACTION_PERFORMED, "tableChanged"));
    }

    static ActionListener listenerOf(ActionForwarder forwarder)
    {
        return forwarder.listener;
    }
}
