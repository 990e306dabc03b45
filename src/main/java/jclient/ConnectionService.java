package jclient;

import java.util.ArrayList;
import java.util.List;

import jconnection.service.ConnectionListener;

/**
 * Tells its listeners when the session's connection to the server is (re)established, so that
 * they subscribe their data again.
 */
public class ConnectionService {

    private final List listeners = new ArrayList();

    /** A listener that comes while the session is connected is told at once. */
    public void addListener(ConnectionListener listener) {
        synchronized (this) {
            if (listener == null || listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
        if (AppContext.getInstance().isConnected()) {
            listener.onConnected();
        }
    }

    public synchronized void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    /** The connection is up again: every listener is told, in the order they were added. */
    public void fireConnected() {
        Object[] copy;
        synchronized (this) {
            copy = listeners.toArray();
        }
        for (int i = 0; i < copy.length; i++) {
            ((ConnectionListener) copy[i]).onConnected();
        }
    }
}
