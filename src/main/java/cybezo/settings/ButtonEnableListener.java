/*
 * On each action event, enables the owning Message's OK button only while that message reports its
 * input as valid.
 */
package cybezo.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonEnableListener implements ActionListener {

	final Message owner;

	ButtonEnableListener(Message o) {
		owner = o;
	}

	public void actionPerformed(ActionEvent e) {
		Message.getOkButton(owner).setEnabled(owner.isInputValid());
	}
}
