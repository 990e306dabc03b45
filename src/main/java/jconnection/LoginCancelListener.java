/*
 * Handles actions raised from the HTML note panel in LoginDialog by performing the common
 * LOGIN_LINK action, without cancelling the login.
 */
package jconnection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginCancelListener implements ActionListener {
    final LoginDialog dialog;

    LoginCancelListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent arg0) {
        trader.common.CommonActions.LOGIN_LINK.perform();
    }
}
