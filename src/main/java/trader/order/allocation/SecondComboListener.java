package trader.order.allocation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reacts to a new choice in the method combo.
 */
class SecondComboListener implements ActionListener
{
    final GroupAllocationPanel owner;

    SecondComboListener(GroupAllocationPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        GroupAllocationPanel.callMethodChanged(owner);
    }
}
