/*
 * Passes each action event it receives on to LoginWindow.callOnShowAllFields for the login window
 * given at construction, ignoring the event itself.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowAllFieldsListener implements ActionListener {
    final LoginWindow frame;

    ShowAllFieldsListener(LoginWindow x0) {
        this.frame = x0;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent ae) {
        LoginWindow.callOnShowAllFields(this.frame);
    }
}
