package jclient;

import javax.swing.SwingUtilities;

/**
 * The session's event queue: a record that changes posts the task that tells its listeners, and
 * the task runs on the event thread after the events already queued. A task finds the models it
 * updates in the session's model cache.
 */
public class ClientEvents {

    private final ModelCache cache;

    public ClientEvents(ModelCache cache) {
        this.cache = cache;
    }

    /** Runs the task on the event thread, after the events already queued. */
    public void post(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    /** The execution model kept for the key pair, or null. */
    public <T> T findExecs(Object keyPair) {
        return cache.findExecs(keyPair);
    }
}
