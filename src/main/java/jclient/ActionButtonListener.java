/*
 * Forwards every action event to LoginWindow.callOnSelectRegion for the window it was built with.
 * The event's own details are ignored.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionButtonListener implements ActionListener {
	final LoginWindow window;

	ActionButtonListener(LoginWindow window) {
		this.window = window;
	}

	public void actionPerformed(ActionEvent e) {
		LoginWindow.callOnSelectRegion(this.window);
	}
}
