package trader.order.allocation;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Tells an item listener of the group panel of each edit of the percentage, as it is told of a
 * new choice in the combos.
 */
class IntervalDocumentListener implements DocumentListener
{
    final GroupAllocationPanel owner;
    final ItemListener listener;

    IntervalDocumentListener(GroupAllocationPanel owner, ItemListener listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    private void changed()
    {
        listener.itemStateChanged(new ItemEvent(GroupAllocationPanel.accessGroupCombo(owner),
            ItemEvent.ITEM_STATE_CHANGED, owner.getIntervalText(), ItemEvent.SELECTED));
    }

    public void insertUpdate(DocumentEvent e)
    {
        changed();
    }

    public void removeUpdate(DocumentEvent e)
    {
        changed();
    }

    public void changedUpdate(DocumentEvent e)
    {
        changed();
    }
}
