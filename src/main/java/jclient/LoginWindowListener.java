package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the login window ends the application (see LoginWindow.onWindowClosed).
 */
class LoginWindowListener extends WindowAdapter {
    final LoginWindow window;

    LoginWindowListener(LoginWindow window) {
        this.window = window;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        LoginWindow.callOnWindowClosed(window);
    }
}
