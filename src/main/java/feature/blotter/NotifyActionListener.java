package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotifyActionListener implements ActionListener {

    NotifyActionListener(final PendingSpinnerValue caller) {
        this.owner = caller;
    }

    /**
     * Copies the owner's value into the object that PendingSpinnerValue.getTarget returns.
     */
    public void actionPerformed(ActionEvent e) {
        PendingSpinnerValue.getTarget(owner).setValue(owner.getValue());
    }

    final PendingSpinnerValue owner;
}
