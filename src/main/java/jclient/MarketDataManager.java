package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import elrelin.Contract;

/**
 * The market data of the session: the instruments whose data is wanted, and which of them are
 * requested. The market data connections route the requested ones to the farms; a check drops the
 * requests that no user of the data holds any more, and a clean up forgets the instruments that
 * are neither requested nor used. It also keeps the deep books subscribed to, and the contract keys
 * of the rows that wait for their instruments.
 */
public class MarketDataManager {

    private final InstrumentStore store;
    private final Map tracked = new LinkedHashMap();
    private final Set requested = new HashSet();
    private final Set depth = new HashSet();
    private final KeyTable pendingKeys = new KeyTable();

    public MarketDataManager(InstrumentStore store) {
        this.store = store;
    }

    private void track(Instrument2 instrument) {
        tracked.put(Integer.valueOf(instrument.getConid()), instrument);
    }

    /** The instruments whose market data is wanted. */
    public synchronized Collection values() {
        return new ArrayList(tracked.values());
    }

    /** Whether the market data of the instrument is requested. */
    public synchronized boolean isRequested(Instrument2 instrument) {
        return requested.contains(instrument);
    }

    /** The session's instrument of the contract definition, whose market data is then wanted. */
    public synchronized Instrument2 getInstrument(Contract contract) {
        Instrument2 instrument = store.lookup(contract);
        track(instrument);
        return instrument;
    }

    /** The quote of the session's instrument with the contract id (security key); null when the session has none. */
    public PriceMath getQuote(int conid) {
        Instrument2 instrument = store.getInstrument(conid);
        return instrument == null ? null : instrument.getQuote();
    }

    /** Requests the market data of the instrument. */
    public synchronized void subscribe(Instrument2 instrument) {
        if (instrument == null || instrument == Instrument2.NONE) {
            return;
        }
        track(instrument);
        requested.add(instrument);
    }

    /** Requests the market data of every instrument of the session that a user subscribed to. */
    public synchronized void refresh() {
        for (Iterator it = store.getAll().iterator(); it.hasNext();) {
            Instrument2 instrument = (Instrument2) it.next();
            if (instrument.isSubscribed()) {
                subscribe(instrument);
            }
        }
    }

    /**
     * Checks the requested instruments: a request that no user holds any more is dropped where
     * requests may be cancelled.
     */
    public synchronized void check(boolean canCancel) {
        if (!canCancel) {
            return;
        }
        for (Iterator it = requested.iterator(); it.hasNext();) {
            if (!((Instrument2) it.next()).isSubscribed()) {
                it.remove();
            }
        }
    }

    /**
     * The market data connections are lost: the farm connections close, and the requests and
     * deep book subscriptions are forgotten, so that refresh asks for the data again.
     */
    public void disconnect() {
        AppContext.getInstance().getSubscriptionService().disconnectAll(1);
        synchronized (this) {
            requested.clear();
            depth.clear();
        }
    }

    /** Forgets the instruments that are neither requested nor used. */
    public synchronized void cleanUp() {
        for (Iterator it = tracked.values().iterator(); it.hasNext();) {
            Instrument2 instrument = (Instrument2) it.next();
            if (!requested.contains(instrument) && !instrument.isSubscribed()) {
                it.remove();
            }
        }
    }

    /**
     * The table of the contract keys whose rows wait for their instruments, with the locations of
     * those rows: the pages being restored fill it, and the restore of the main window asks for
     * its keys. There is one per session.
     */
    public KeyTable createKeyTable() {
        return pendingKeys;
    }

    /** The deep book of the contract on the exchange was subscribed to. */
    public synchronized void addDepthSubscription(int conid, String exchange) {
        depth.add(conid + "@" + exchange);
    }

    public synchronized void removeDepthSubscription(int conid, String exchange) {
        depth.remove(conid + "@" + exchange);
    }
}
