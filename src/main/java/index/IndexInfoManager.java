/*
 * Loads the list of index conids once, builds an IndexExchange for each, and counts how many have
 * reported so it can publish progress and a final status. subscribe queues a named request the
 * first time it is called. onConidsReceived then creates and subscribes the exchanges, which share
 * one status listener that routes back through notifyStatusChanged. Exchanges that report ERROR
 * are dropped, and when the last one reports the rest are sorted and listeners are told of
 * SUCCESS; an empty list finishes at once.
 */
package index;

import java.util.ArrayList;
import java.util.Collections;

import tordenex.NamedRequest;

import jclient.AppContext;

import jfix.StringListMap;

import jutils.AdjustmentSettings;
import jutils.ArString;
import jutils.ParseUtils;

public class IndexInfoManager extends IndexBase {
    /**
     * Created eagerly; the private constructor makes this the only instance.
     */
    private static final IndexInfoManager instance = new IndexInfoManager();
    private final ArrayList exchanges = new ArrayList<>();
    private ArString conids;
    private boolean registered;
    /**
     * Number of exchanges created but not yet reported; progress and completion are both derived
     * from it.
     */
    private int pendingCount;
    private final ProcessorStatusListener listener = new ExchangeStatusListener(this);

    public ArrayList getExchanges() {
        return exchanges;
    }

    public static IndexInfoManager getInstance() {
        return instance;
    }

    private IndexInfoManager() {
    }

    private void register() {
        if (registered) {
            return;
        }
        registered = true;
        NamedRequest handler = new NamedRequest("Index Info Mgr");
        AppContext.getInstance().getRequestQueue().add(handler);
    }

    public void subscribe(ProcessorStatusListener r) {
        super.addListener(r);
        register();
    }

    public void onConidsReceived(StringListMap map) {
        // Only the first list is accepted, so exchanges are never built twice.
        if (conids != null) {
            return;
        }
        AdjustmentSettings.log("Received list of indexes conids");
        // tag 6008 holds the list of index conids
        conids = map.get((Object) "6008");
        // Listeners hear of the received list before any exchange exists, even when the tag was
        // absent.
        notifyListeners();
        if (conids != null) {
            createExchanges();
            if (conids.size() == 0) {
                setProgress(100);
                setStatus(IndexDataProcessor.STATUS.SUCCESS);
                notifyListeners();
            }
            return;
        }
        AdjustmentSettings.logError("can't obtain index list");
    }

    /*
     * Creates an exchange entry for every received conid and subscribes to its state.
     */
    private void createExchanges() {
        int i = 0;
        while (i < conids.size()) {
            IndexExchange exchange = new IndexExchange(ParseUtils.toInt(conids.getString(i)));
            exchanges.add(exchange);
            // Counted before subscribe, so a status reported straight away is already included in
            // the count.
            pendingCount++;
            exchange.subscribe(listener);
            i++;
        }
    }

    private void onExchangeStatusChanged(IndexDataProcessor.STATUS status, Object source) {
        if (status == IndexDataProcessor.STATUS.ERROR) {
            exchanges.remove(source);
        }
        pendingCount--;
        // Progress is the share of conids that have reported: with 4 conids and 3 still pending, 1
        // - 3/4 = 0.25 gives 25.
        setProgress((int) ((1.0 - (double) pendingCount / conids.size()) * 100.0));
        if (pendingCount > 0) {
            return;
        }
        setStatus(IndexDataProcessor.STATUS.SUCCESS);
        // Sorting waits until every exchange has reported and the failed ones have been removed.
        Collections.sort(exchanges, new ExchangeComparator(this));
        notifyListeners();
    }

    static void notifyStatusChanged(IndexInfoManager manager, IndexDataProcessor.STATUS status, Object source) {
        manager.onExchangeStatusChanged(status, source);
    }
}
