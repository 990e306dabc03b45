/*
 * Forwards an OK button's action to TextInputDialog.triggerOk with the dialog given at
 * construction, without reading the event.
 */
package veldaren.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes OK clicks to the dialog.
 */
class OkButtonListener implements ActionListener {
    final TextInputDialog dialog;

    OkButtonListener(TextInputDialog dialog) {
	this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
	TextInputDialog.triggerOk(dialog);
    }
}
