package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener implements ActionListener {
    final LoginWindow window;

    ReloadActionListener(LoginWindow loginWindow) {
        this.window = loginWindow;
    }

    public void actionPerformed(ActionEvent e) {
        // Delegates to LoginWindow, which performs the reload.
        LoginWindow.reload(this.window);
    }
}
