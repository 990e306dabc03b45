package jclient;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.common.data.InstrumentListener;

/**
 * The session's feed of instruments as they become ready: the listeners added are told of each
 * instrument the feed is told of (onInstrument), in the order they were added.
 */
public class QuoteFeed implements InstrumentListener {

    private final List listeners = new CopyOnWriteArrayList();

    public void addListener(InstrumentListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InstrumentListener listener) {
        listeners.remove(listener);
    }

    /** Tells each listener of the instrument. */
    public void onInstrument(Instrument2 instrument) {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ((InstrumentListener) i.next()).onInstrument(instrument);
        }
    }

    /** Tells each listener of each instrument, in order. */
    public void onInstruments(Collection instruments) {
        for (Iterator i = instruments.iterator(); i.hasNext();) {
            onInstrument((Instrument2) i.next());
        }
    }
}
