package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A side button of the ticket was chosen: the panel settles the short sale for the new side
 * (without asking the user) and tells its listeners when the side changed.
 */
class SideChangeListener implements ActionListener {
    final SideSelectionPanel owner;

    SideChangeListener(SideSelectionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.setEnabledFlag(false);
    }
}
