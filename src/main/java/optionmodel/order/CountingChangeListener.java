package optionmodel.order;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.InsertListener;

/**
 * keeps a counter of increments and decrements
 * and forwards change events to the handler's listener.
 */
class CountingChangeListener implements InsertListener, ChangeListener {
    /**
     * The counter starts at 0 with no bounds check, so decrement can go below zero.
     */
    private CountingChangeListener(CreateOnDoubleClick handler) {
        this.handler = handler;
        this.counter = 0;
    }

    /**
     * increments the counter
     *
     * @return the new counter value
     */
    public int increment() {
        return (++counter);
    }

    public int decrement() {
        return (--counter);
    }

    /**
     * forwards the event to the handler's listener, if there is one
     *
     * @param e change event
     */
    public void stateChanged(ChangeEvent e) {
        // The listener is looked up on every event, so a later change to it takes effect on the
        // next event. A null listener drops the event.
        ChangeListener cl = CreateOnDoubleClick.listenerOf(handler);
        if (cl == null)
            return;
        cl = CreateOnDoubleClick.listenerOf(handler);
        cl.stateChanged(e);
    }

    CountingChangeListener(CreateOnDoubleClick handler, DoubleClickAccessTag tag) {
        this(handler);
    }

    final CreateOnDoubleClick handler;
    private int counter;
}
