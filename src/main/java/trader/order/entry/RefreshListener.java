/*
 * On each action event, pushes the side panel's primary and secondary values into the
 * delta-neutral legs model. It does nothing while the owner has no legs panel.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    final DeltaNeutralOrderPanel owner;

    RefreshListener(DeltaNeutralOrderPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (DeltaNeutralOrderPanel.panelOf(owner)==null)  return;

        DeltaNeutralOrderPanel.panelOf(owner).getModel().update(owner.getContext().getSidePanel().getPrimaryValue());
        DeltaNeutralOrderPanel.panelOf(owner).getModel().update(owner.getContext().getSidePanel().getSecondaryValue());
    }
}
