/*
 * Runs in three steps: it closes the handler's open message window, shows the error, then runs
 * EnableButtonsTask.
 */
package jclient;

import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Shows an error of the login, then lets the user try again.
 */
class ShowErrorTask implements Runnable {
    final SessionHandler handler;
    private final String message;

    ShowErrorTask(SessionHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    public void run() {
        // Clears the handler's stored window and disposes the one it held, such as the non-modal
        // message from ShowMessageTask.
        Window previous = SessionHandler.accessSetWindow(handler, null);
        if (previous != null) {
            previous.dispose();
        }
        // This call blocks, so the buttons come back only after the user closes the error dialog.
        JOptionPane.showMessageDialog(handler.frame, message, handler.frame.getTitle(),
                                      JOptionPane.ERROR_MESSAGE);
        new EnableButtonsTask(handler).run();
    }
}
