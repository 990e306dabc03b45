package jclient;

import java.util.HashSet;

import javax.swing.SwingUtilities;

/**
 * Hands the server's messages to the listeners registered with it; a listener hears them only
 * when it is a PositionCallback (SetNotifier). Messages reach the listeners on the event thread.
 */
class NotificationHub {

    private final HashSet listeners = new HashSet();

    synchronized void addListener(Object listener) {
        listeners.add(listener);
    }

    synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners registered now of the message. */
    void broadcast(String message) {
        HashSet items;
        synchronized (this) {
            items = new HashSet(listeners);
        }
        SwingUtilities.invokeLater(new SetNotifier(this, items, message));
    }
}
