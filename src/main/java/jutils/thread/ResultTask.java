package jutils.thread;

import javax.swing.SwingUtilities;

/** Receives a result on the event thread: deliver hands it to onResult there. */
public abstract class ResultTask {

    public abstract void onResult(Object value);

    public void deliver(final Object value) {
        if (SwingUtilities.isEventDispatchThread()) {
            onResult(value);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    onResult(value);
                }
            });
        }
    }
}
