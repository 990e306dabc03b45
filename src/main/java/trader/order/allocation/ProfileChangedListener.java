package trader.order.allocation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jfa.profiles.Allocation;

/**
 * Rebuilds the profile table when the side of the ticket changes, so that a short sale carries
 * its slot into the table and any other side clears it.
 */
class ProfileChangedListener implements ActionListener
{
    final ProfileAllocationPanel owner;

    ProfileChangedListener(ProfileAllocationPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.refreshTable(Allocation.SHORT_SALE);
    }
}
