package jclient;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Shows a message about the connection in a window of its own beside the login window. Only the
 * last message stays: the window of the one before is closed.
 */
class ShowMessageTask implements Runnable {
    final SessionHandler handler;
    private final String message;

    ShowMessageTask(SessionHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    public void run() {
        Window previous = SessionHandler.accessGetWindow(handler);
        if (previous != null) {
            previous.dispose();
        }
        JDialog dialog = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE)
            .createDialog(handler.frame, handler.frame.getTitle());
        dialog.setModal(false);
        SessionHandler.accessSetWindow(handler, dialog);
        dialog.setVisible(true);
    }
}
