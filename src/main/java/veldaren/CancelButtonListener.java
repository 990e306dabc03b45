/*
 * Forwards a button's action event to the dialog's cancel handler, so pressing the button cancels
 * that dialog.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
	final CancellableDialog dialog;

	CancelButtonListener(CancellableDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.onCancel();
	}
}
