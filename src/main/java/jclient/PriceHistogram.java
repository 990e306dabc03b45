/*
 * Accumulates volume per price level for one instrument over a time period. Data is loaded by
 * sending a HistogramData query and updated through addVolume. Volumes live in a synchronized map
 * from Double price to Long volume, and observers are notified on the Swing event thread as
 * buckets change. The first observer starts the subscription and the query; when the last observer
 * leaves, the subscription stops and the volumes are cleared. Static helpers let same-package code
 * activate, reset or clear the data and read the owner, period and observers.
 */
package jclient;

import solleza.settings.TimePeriod;
import solleza.xml.HistogramNode;
import solleza.xml.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import jutils.ChartLogWriter;
import jutils.DateTime;
import jutils.DebugLog;

public class PriceHistogram {
    private final Instrument2 owner;
    private final TimePeriod period;
    private final boolean aggregated;
    /**
     * Map from price (Double) to accumulated volume (Long). addVolume also locks it so that each
     * read-add-write step is atomic.
     */
    private final Map volumes = Collections.synchronizedMap(new HashMap());
    /**
     * Set by activate and cleared by removeObserver and resetData. While it is set, requestData
     * sends no new query.
     */
    private boolean initialized = false;
    private static final String TITLE_SUFFIX = " Histogram";

    private final HistogramQueryListener queryHandler = new HistogramQueryListener(this);
    private final ObservableNotifier observable = new ObservableNotifier();
    /**
     * True from the first observer's requestData until the last observer leaves. addVolume ignores
     * all data while this is false.
     */
    private boolean subscribing = false;


    private AppContext app() {
        return AppContext.getInstance();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public PriceHistogram(Instrument2 owner, TimePeriod period, boolean aggregated) {
        this.owner = owner;
        this.period = period;
        this.aggregated = aggregated;
    }

    /**
     * Marks the data as loaded and unregisters the query handler from the dispatcher. Observers
     * are then notified with a null argument.
     */
    private void activate() {
        initialized = true;
        app().getQueryDispatcher().unregister(queryHandler);
        observable.notifyObservers(null);
    }

    public Double[] getBucketKeys() {
        return (Double[]) volumes.keySet().toArray(new Double[volumes.size()]);
    }

    /**
     * A price with no bucket gives 0 when AppContext.flag is clear.
     */
    public long getVolume(double value) {
        Long volume = (Long) volumes.get(value);
        if (!AppContext.flag && volume == null) return 0L;
        return volume;
    }

    public void addVolume(double price, long volume) {
        // Data is accepted only while subscribing. With AppContext.flag clear, the volume must
        // also be 1 to Long.MAX_VALUE-1 and the price must not be Double.MAX_VALUE. For example,
        // two calls at price 10.5 with volumes 100 and 50 leave 150 in that bucket, and each call
        // queues a NotifyObserversTask for that key.
        if (subscribing && (AppContext.flag
                || volume > 0 && volume < Long.MAX_VALUE && price != Double.MAX_VALUE)) {
            Double key = new Double(price);
            synchronized (volumes) {
                long sumVolume = getVolume(key.doubleValue()) + volume;
                volumes.put(key, sumVolume);
            }
            SwingUtilities.invokeLater(new NotifyObserversTask(this, key));
        }
    }

    private HistogramNode createHistogramNode(Query query) {
        // The title is symbol + "@" + the query's data field + " Histogram", so symbol ABC with
        // data Last gives "ABC@Last Histogram". sendQuery uses this node's string form as the
        // query id.
        return new HistogramNode(queryHandler.getQueryName(),
                owner.getSymbol() + "@" + query.getData() + TITLE_SUFFIX, 0);
    }

    public void addObserver(Observer observer) {
        // Data is requested only for the first non-null observer, because later observers share
        // the running subscription. With AppContext.flag set, the observer is not added and data
        // is always requested.
        boolean shouldRequest = observable.countObservers() == 0 && observer != null;
        DebugLog.log(ChartLogWriter.DebugArea.DATA, Level.FINER, this,
                new Object[]{"Adding new observer", observer, "Will re-init", Boolean.valueOf(shouldRequest)});
        if (!AppContext.flag) {
            observable.addObserver(observer);
            if (!shouldRequest) return;
        }
        requestData();
    }

    /**
     * When the last observer goes, subscribing stops and the volumes are cleared, and initialized
     * is reset so that a later observer triggers a fresh query.
     */
    public void removeObserver(Observer observer) {
        DebugLog.log(ChartLogWriter.DebugArea.DATA, Level.FINER, this, new Object[]{"Removing observer", observer});
        observable.deleteObserver(observer);
        if (!AppContext.flag) {
            if (observable.countObservers() != 0) return;
            DebugLog.log(ChartLogWriter.DebugArea.DATA, Level.FINE, this, new Object[]{"No observers left, clearing"});
            subscribing = false;
            volumes.clear();
        }
        initialized = false;
    }

    /**
     * subscribing is set before the check, so incoming volumes are accepted even when the data is
     * already initialized and no query is sent.
     */
    private void requestData() {
        subscribing = true;
        if (!AppContext.flag && initialized) return;
        sendQuery(buildQuery());
    }

    /**
     * Discards all buckets and queries again, leaving subscribing and the observers unchanged.
     */
    private void resetData() {
        volumes.clear();
        initialized = false;
        sendQuery(buildQuery());
    }

    /**
     * useRTH carries the aggregated flag as "true" or "false". Smart-routed instruments query the
     * exchange BEST. The end time is now, and the period then fills in its part of the query.
     */
    private Query buildQuery() {
        Query query = new Query();
        query.setUseRTH(Boolean.toString(aggregated));
        query.setContractId("" + owner.getContractId());
        query.setExchange(!AppContext.flag && owner.isSmartRouted() ? "BEST" : owner.getExchange());
        query.setCurrency(owner.getCurrency());
        query.setType("HistogramData");
        query.setData("Last");
        query.setEndTime(new DateTime().toQueryString());
        period.applyTo(0L, query);
        return query;
    }

    /**
     * The handler is registered with the dispatcher before the query is sent and stays registered
     * until activate unregisters it.
     */
    private void sendQuery(Query query) {
        query.setId(createHistogramNode(query).toString());
        app().getQueryDispatcher().register(queryHandler.getQueryName(), queryHandler, null);
        DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, this, new Object[]{"Sending query", query.getId()});
        List queries = new ArrayList();
        queries.add(query);
        app().sendQueries(queries, 'W', queryHandler);
    }

    /**
     * Returns the largest volume over the given prices, or 0 for an empty list or unknown prices;
     * for example, buckets 10.0 with 300 and 10.5 with 120 give 300. With AppContext.flag set, it
     * returns the first price's volume.
     */
    public double getMaxVolume(List values) {
        long max = 0;
        for (Iterator iterator = values.iterator(); iterator.hasNext();) {
            long volume = getVolume(((Double) iterator.next()).doubleValue());
            if (AppContext.flag) return volume;
            if (volume > max) max = volume;
        }
        return max;
    }

    /**
     * If the data is already loaded, the new observer's update is called at once with null
     * arguments instead of waiting for the next notification.
     */
    public void addAndNotify(Observer o) {
        addObserver(o);
        if (initialized) {
            o.update(null, null);
        }
    }

    /** The observer follows the volumes: it is told at once when they are loaded. */
    public void attach(Observer o) {
        addAndNotify(o);
    }

    public void detach(Observer o) {
        removeObserver(o);
    }

    /**
     * Finishes the query handler, drops all observers and clears the volumes. The subscribing and
     * initialized flags keep their values.
     */
    public void destroy() {
        DebugLog.log(ChartLogWriter.DebugArea.DATA, Level.FINE, this, new Object[]{"Destroying"});
        HistogramQueryListener.finish(queryHandler);
        observable.deleteObservers();
        volumes.clear();
    }

    /**
     * Unlike resetData, this empties the buckets without querying again and notifies observers at
     * once.
     */
    private void clearData() {
        DebugLog.log(ChartLogWriter.DebugArea.DATA, Level.FINE, this, new Object[]{"Clearing"});
        volumes.clear();
        observable.notifyObservers(null);
    }

    @Override
    public String toString() {
        // The hash code is appended so that log lines from different histograms for the same
        // instrument, period and mode can be told apart.
        return "PriceHistogram[" + Instrument2.nameOf(owner) + ", " + period + ", " + aggregated + "]@" + hashCode();
    }

    /**
     * These static accessors let same-package code reach this histogram's private state and
     * actions.
     */
    static void activateHistogram(PriceHistogram histogram) {
        histogram.activate();
    }

    static Instrument2 ownerOf(PriceHistogram histogram) {
        return histogram.owner;
    }

    static void resetHistogram(PriceHistogram histogram) {
        histogram.resetData();
    }

    static void clearHistogram(PriceHistogram histogram) {
        histogram.clearData();
    }

    static TimePeriod periodOf(PriceHistogram histogram) {
        return histogram.period;
    }

    static ObservableNotifier observersOf(PriceHistogram histogram) {
        return histogram.observable;
    }
}
