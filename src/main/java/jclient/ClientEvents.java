package jclient;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    /** The listeners of the session's events (Runnables): each runs after the task of every event. */
    private final List listeners = new CopyOnWriteArrayList();

    public List getListeners() {
        return listeners;
    }

    /**
     * Runs the task on the event thread, after the events already queued, then each listener (on
     * the listeners as they stood then, so a listener may remove itself).
     */
    public void post(final Runnable task) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                task.run();
                for (Iterator it = listeners.iterator(); it.hasNext(); ) {
                    ((Runnable) it.next()).run();
                }
            }
        });
    }

    /** The execution model kept for the key pair, or null. */
    public <T> T findExecs(Object keyPair) {
        return cache.findExecs(keyPair);
    }
}
