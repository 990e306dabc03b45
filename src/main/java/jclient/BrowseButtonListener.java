package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The browse button of the login window lets the user choose the settings directory.
 */
class BrowseButtonListener implements ActionListener {
    final LoginWindow window;

    BrowseButtonListener(LoginWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent e) {
        LoginWindow.callOnBrowser(window);
    }
}
