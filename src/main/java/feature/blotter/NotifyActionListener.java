package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotifyActionListener implements ActionListener {

    NotifyActionListener(final DeferredHotkeyRunnable caller) {
        this.owner = caller;
    }

    /**
     * Copies the owner's value into the object that DeferredHotkeyRunnable.getTarget returns.
     */
    public void actionPerformed(ActionEvent e) {
        DeferredHotkeyRunnable.getTarget(owner).setValue(owner.getValue());
    }

    final DeferredHotkeyRunnable owner;
}
