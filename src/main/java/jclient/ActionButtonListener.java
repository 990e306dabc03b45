package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionButtonListener implements ActionListener {
	final LoginWindow LoginWindow;

	ActionButtonListener(LoginWindow LoginWindow) {
		this.LoginWindow = LoginWindow;
	}

	/**
	 * Every action event forwards to the login window's region selection.
	 */
	public void actionPerformed(ActionEvent e) {
		LoginWindow.callOnSelectRegion(this.LoginWindow);
	}
}
