package jclient;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import ji18n.Language;

/**
 * Shows the session's request queue: the requests that wait for the server, oldest first, as they
 * stand when the window opens. The window is its own queue manager.
 */
public class RequestQueueWindow {

    private final AppContext context;

    public RequestQueueWindow(AppContext context) {
        this.context = context;
    }

    /** The queue the window shows: the window. */
    public RequestQueueWindow getQueue() {
        return this;
    }

    /** Opens a window over the main frame with the requests waiting now. */
    public void show() {
        Object[] waiting = context.getRequestQueue().toArray();
        JDialog dialog = new JDialog(AppContext.getMainFrame(), Language.get("Queue"), false);
        dialog.getContentPane().add(new JScrollPane(new JList(waiting)), BorderLayout.CENTER);
        dialog.setSize(400, 300);
        dialog.setLocationRelativeTo(AppContext.getMainFrame());
        dialog.setVisible(true);
    }
}
