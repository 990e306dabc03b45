package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * The side of the ticket changed: the cross section's refresh is queued, so it runs after the
 * ticket has taken the new side.
 */
class ClientListener implements ActionListener {
    final CrossOrderPanel owner;

    ClientListener(CrossOrderPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(CrossOrderPanel.getRefreshTask(owner));
    }
}
