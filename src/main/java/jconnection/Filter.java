package jconnection;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the login dialog's window cancels the login, as the Cancel button does.
 */
class Filter extends WindowAdapter {
    final LoginDialog dialog;

    Filter(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        LoginDialog.requestCancel(dialog);
    }
}
