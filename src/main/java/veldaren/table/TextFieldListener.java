package veldaren.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the text field works as OK.
 */
class TextFieldListener implements ActionListener {
    final TextInputDialog dialog;

    TextFieldListener(TextInputDialog dialog) {
	this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
	TextInputDialog.triggerOk(dialog);
    }
}
