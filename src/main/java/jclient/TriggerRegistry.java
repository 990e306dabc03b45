package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The triggers the alarm manager ticks. Each tick sets the on-state of every active trigger and
 * runs it on the event thread; triggers that stopped, and one-shot triggers after their tick,
 * leave the registry.
 */
public class TriggerRegistry {

    private final AlarmManager manager;
    private final List triggers = new ArrayList();
    private final TriggerDispatcher dispatcher = new TriggerDispatcher();
    private boolean triggered;

    public TriggerRegistry(AlarmManager manager) {
        this.manager = manager;
    }

    public AlarmManager getManager() {
        return manager;
    }

    /** Registers and starts a trigger; one already registered is only started again. */
    public synchronized void add(Triggerable triggerable) {
        if (!triggers.contains(triggerable)) {
            triggers.add(triggerable);
        }
        triggerable.start();
    }

    public synchronized void clear() {
        for (Iterator it = triggers.iterator(); it.hasNext(); ) {
            ((Triggerable) it.next()).stop();
        }
        triggers.clear();
        triggered = false;
    }

    /**
     * One tick.
     *
     * @param on the half of the blink cycle
     * @return whether any trigger ran
     */
    public synchronized boolean update(boolean on) {
        triggered = false;
        for (Iterator it = triggers.iterator(); it.hasNext(); ) {
            Triggerable t = (Triggerable) it.next();
            if (!t.isActive()) {
                it.remove();
                continue;
            }
            t.setOn(on);
            boolean last = t.isOneShot();
            if (last) {
                t.stop();
                it.remove();
            }
            dispatcher.dispatch(t, last);
            triggered = true;
        }
        return triggered;
    }

    /** Whether the last tick ran a trigger. */
    public synchronized boolean isTriggered() {
        return triggered;
    }

    public synchronized int size() {
        return triggers.size();
    }

    public synchronized String toString() {
        return "TriggerRegistry" + triggers;
    }
}
