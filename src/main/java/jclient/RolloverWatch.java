package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

/**
 * The rollover of the session's futures: started once all instruments are restored, it finds the
 * futures that have expired, so that they are rolled to a later contract month.
 */
public class RolloverWatch {

    private final AppContext context;
    private final List expired = new ArrayList();

    public RolloverWatch(AppContext context) {
        this.context = context;
    }

    /** Finds the expired futures of the session again. */
    public synchronized void start() {
        expired.clear();
        for (Iterator i = context.getInstruments().getAll().iterator(); i.hasNext();) {
            Instrument2 instrument = (Instrument2) i.next();
            if (instrument.getType() == InstrumentType.FUTURE && instrument.isExpired()) {
                expired.add(instrument);
                AdjustmentSettings.logInfo("future to roll over: " + instrument);
            }
        }
    }

    /** The futures found expired by the last start. */
    public synchronized List getExpired() {
        return new ArrayList(expired);
    }
}
