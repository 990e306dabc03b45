/*
 * Forwards a Cancel button's action to TextInputDialog.triggerCancel with the dialog given at
 * construction; the event itself is never read.
 */
package veldaren.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes Cancel clicks to the dialog.
 */
class CancelButtonListener implements ActionListener {
    final TextInputDialog dialog;

    CancelButtonListener(TextInputDialog dialog) {
	this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
	TextInputDialog.triggerCancel(dialog);
    }
}
