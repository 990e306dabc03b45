package jclient;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Instruments whose alarms wait to be checked. flush checks them all against their market data
 * and empties the queue.
 */
public class AlarmScheduler {

    private final Set pending = new LinkedHashSet();

    public synchronized void add(Instrument2 instrument) {
        if (instrument != null) {
            pending.add(instrument);
        }
    }

    public synchronized boolean isEmpty() {
        return pending.isEmpty();
    }

    /**
     * Checks the alarms of each queued instrument that has any, then empties the queue.
     *
     * @return how many alarm sets fired
     */
    public synchronized int flush() {
        int fired = 0;
        for (Iterator it = pending.iterator(); it.hasNext(); ) {
            Instrument2 instrument = (Instrument2) it.next();
            PriceMath pm = instrument.getPriceMath();
            Alarms alarms = pm == null ? null : pm.getAlarms();
            if (alarms != null && alarms.check(pm)) {
                fired++;
            }
        }
        pending.clear();
        return fired;
    }
}
