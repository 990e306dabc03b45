package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reverses the side of the ticket when a reversal button is chosen.
 */
class ReverseSideListener implements ActionListener {
    final SideSelectionPanel owner;

    ReverseSideListener(SideSelectionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SideSelectionPanel.reverseSide(owner);
    }
}
