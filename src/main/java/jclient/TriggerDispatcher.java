package jclient;

import javax.swing.SwingUtilities;

/**
 * Hands the triggers of a tick to the event thread, one TriggerRunnable each.
 */
public class TriggerDispatcher {

    /** Counts the triggers handed on, for diagnostics. */
    private int dispatched;

    /**
     * @param triggerable the trigger to run
     * @param last whether this is its last tick, so that it completes after it
     */
    public void dispatch(Triggerable triggerable, boolean last) {
        dispatched++;
        SwingUtilities.invokeLater(new TriggerRunnable(this, triggerable, last));
    }

    public int getDispatched() {
        return dispatched;
    }
}
