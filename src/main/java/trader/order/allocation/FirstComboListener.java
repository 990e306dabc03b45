package trader.order.allocation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reacts to a new choice in the group combo.
 */
class FirstComboListener implements ActionListener
{
    final GroupAllocationPanel owner;

    FirstComboListener(GroupAllocationPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        GroupAllocationPanel.callGroupChanged(owner);
    }
}
