/*
 * Intercepts chart data requests and decides, per graph, whether to send a full query, send a
 * pre-query, or load from the cache. requestData runs planQuery against the current GraphCache
 * entry, and applyPlan then updates the waiting list. Replies and errors mark the entry fetched or
 * failed, release the queries that waited on a pre-query, and re-plan every waiting query through
 * resubmitWaiting. Pre-queries are tracked per entry and start time, so only the longest one for a
 * key stays queued and shorter requests wait on it. queryRange works on a deactivated copy of the
 * cache until all pending queries end, and the original is then restored.
 */
package chart.data.cache;

import com.ib.support.indicator.InputDescriptor;

import solleza.ChartOwner;
import solleza.HmdsDataManager;
import solleza.QueryHandler;
import solleza.TradingChartContext;
import solleza.data.LegKey;
import solleza.indicator.IndicatorFacade;
import solleza.settings.MenuConfig;
import solleza.xml.Query;
import solleza.xml.QueryReply;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import jfix.InstrumentType;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

import jutils.ChartLogWriter;
import jutils.DebugLog;
import jutils.TimeValue;

/**
 * A {@link ChartOwner} that adds history cache functionality. It delays
 * actual query requests if the requested data is not in the cache, splits the
 * query into pre-query and actual query as necessary and executes waiting
 * queries when the pre-query is done.
 */
public class QueryCache extends ChartOwner {
    /** Non-zero only while debugging; cache keys then compare equal by type alone. */
    static int isDebug;

    /**
     * The cache consulted by planQuery and markReturned; advanceStore swaps it for a copy during
     * queryRange.
     */
    private GraphCache store;
    /**
     * CachedQuery objects whose data is not yet usable. Because of CachedQuery.equals, at most one
     * is kept per graph id.
     */
    private final List waitingQueries = new ArrayList();
    /**
     * Maps a queued pre-query's id to its CacheKey, so a reply can find the waiters and the
     * longest-pre-query record to drop.
     */
    private final Map keyByName = new HashMap();
    /**
     * Maps a CacheKey to the CachedQuery objects reloaded from cache when that key's pre-query
     * succeeds. On error they are dropped without a reload.
     */
    private final Map waitersByKey = new HashMap();
    /**
     * Maps a CacheKey to the longest PreQuery queued for that entry and start time.
     */
    private final Map longestPreQueries = new HashMap();

    /** The cache that was active before queryRange swapped in a copy; restored when all pending queries end. */
    private GraphCache previousStore;

    /** Set when a query was released because its entry failed, so the waiting state is refreshed after the request. */
    private boolean deferred;

    /**
     * Checks if the parent has pending queries or this filler still has
     * waiting queries.
     */
    @Override
    public boolean hasPendingQueries() {
        return super.hasPendingQueries() || !waitingQueries.isEmpty();
    }

    /**
     * While a queryRange is running, a store set here is overwritten by previousStore in
     * onEndAllPendingQuery.
     */
    public void setStore(GraphCache store) {
        this.store = store;
    }

    public QueryCache(
            TradingChartContext context, QueryHandler parent, HmdsDataManager listener, GraphCache store) {
        super(context, parent, listener);
        this.store = store;
    }

    @Override
    protected void requestData(
            TwsGraphSettings settings, Vector stillWaiting,
            Date start, Date end, long duration) {
        // Planning may add queries to stillWaiting and mark cache entries; applyPlan then syncs
        // the waiting list with the outcome.
        QueryPlan plan = planQuery(new CachedQuery(settings, start, end, duration), stillWaiting);

        applyPlan(plan);

        // Only requestData clears the flag, after announcing the waiting change once for the whole
        // request.
        if (deferred) {
            onWaitingChanged();
            deferred = false;
        }
    }

    /**
     * Sorts one request into the plan's first list (sendNow), which is kept waiting, or its second
     * list (waitFor), which is resolved. Side effects include submitting full queries, queuing
     * pre-queries and scheduling cache loads.
     */
    private QueryPlan planQuery(CachedQuery cQuery, Vector stillWaiting) {
        TwsGraphSettings settings = cQuery.getSettings();
        long duration = cQuery.getDuration();

        DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, this, new Object[] {
                "Creating cached query", cQuery, settings.getDisplayName() });

        QueryEntry entry = store.getCandlestickForGraphSettings(settings);
        List sendNow = new ArrayList();
        List waitFor = new ArrayList();

        // A full query is needed when nothing is cached yet, when no query has been sent for the
        // entry, or when the settings demand a requery.
        if (entry == null || !entry.isResponded() || settings.isRequeryRequired()) {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, new Object[] {
                    "First request", settings.getDisplayName(), Long.valueOf(duration), entry });

            // The full query is submitted with duration 0. A request that has its own duration
            // then stays waiting, so it is re-planned once the entry is fetched.
            super.submitQuery(settings, stillWaiting, cQuery.getStart(), cQuery.getEnd(), 0);

            if (duration != 0 && !settings.isRequeryRequired()) {
                sendNow.add(cQuery);
            }

            // Marking the entry here means a second request for the same graph in this batch takes
            // the already-queried path instead of submitting again.
            if (entry != null) {
                entry.setResponded(true);
            }
        } else {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, new Object[] {
                    "Already queried", settings.getDisplayName(), Long.valueOf(duration), entry });

            // A failed entry resolves the query without data, so it leaves the waiting list
            // instead of being retried forever.
            if (entry.isFailed()) {
                waitFor.add(cQuery);
                deferred = true;
            } else {
                // An entry that was queried but not yet fetched leaves the request waiting, in the
                // first list, until a reply arrives.
                if (entry.isFetched()) {
                    if (duration != 0) {
                        // The key combines the entry's identity with the requested start, so
                        // pre-queries for different starts on the same entry are tracked apart.
                        CacheKey cacheKey = new CacheKey(entry, cQuery.getStart());
                        PreQuery longest = existingPreQuery(cacheKey, stillWaiting);

                        // Only a longer pre-query replaces the queued one. For example, with a
                        // 3600 s pre-query queued, a 7200 s request replaces it, while a 1800 s
                        // request waits on it.
                        if (longest == null || longest.getDuration() < duration) {
                            /*
                             * Either we haven't sent any pre-query yet, or the
                             * last pre-query is shorter than the current one.
                             */
                            if (longest != null) {
                                // The replaced pre-query is pulled from the outgoing batch and its
                                // id mapping is dropped. Its request becomes a waiter, so it is
                                // still served from the cache when the longer query returns.
                                this.keyByName.remove(longest.getQuery().getId());
                                stillWaiting.remove(longest.getQuery());
                                waitersFor(cacheKey).add(longest.getCachedQuery());
                                DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, new Object[] {
                                        "Removing previous longest pre-query", longest.getQuery().getId(), Long.valueOf(longest.getDuration()) });
                            }
                            sendPreQuery(cQuery, stillWaiting);

                            // Takes the last element of stillWaiting as the pre-query just queued,
                            // so sendPreQuery must append to the end of the vector.
                            Query query = (Query)stillWaiting.lastElement();
                            PreQuery preQuery = new PreQuery(cQuery, query, duration);

                            this.longestPreQueries.put(cacheKey, preQuery);
                            this.keyByName.put(query.getId(), cacheKey);
                            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, new Object[] {
                                    "Set new longest pre-query", preQuery.getQuery().getId(), Long.valueOf(preQuery.getDuration()) });
                        } else {
                            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, new Object[] {
                                    "Waiting for longer pre-query", Long.valueOf(longest.getDuration()), Long.valueOf(duration) });
                            waitersFor(cacheKey).add(cQuery);
                        }
                        // Every request on the pre-query path is resolved here: it is served later
                        // by markKeyReturned through the waiter list, not by staying in
                        // waitingQueries.
                        waitFor.add(cQuery);
                    } else {
                        // No duration: load the data straight from the cache.
                        scheduleCacheUpdate(settings);
                        waitFor.add(cQuery);
                    }
                } else {
                    sendNow.add(cQuery);
                }
            }
        }

        return new QueryPlan(sendNow, waitFor);
    }

    /**
     * Returns the recorded longest pre-query for the key only if it is still in the current batch.
     * A record from an earlier batch is discarded, so a fresh batch, as in resubmitWaiting, always
     * sends a new pre-query.
     */
    private PreQuery existingPreQuery(CacheKey cacheKey, Vector stillWaiting) {
        PreQuery longest = (PreQuery)this.longestPreQueries.get(cacheKey);
        if (longest != null && !stillWaiting.contains(longest.getQuery())) {
            this.longestPreQueries.remove(cacheKey);
            longest = null;
        }
        return longest;
    }

    /**
     * Creates the waiter list for a key on first use, so callers can add to it without a null
     * check.
     */
    private List waitersFor(CacheKey cacheKey) {
        List waiters = (List)this.waitersByKey.get(cacheKey);
        if (waiters == null) {
            waiters = new ArrayList();
            this.waitersByKey.put(cacheKey, waiters);
        }
        return waiters;
    }

    @Override
    public void onQueryReturned(QueryReply query) {
        // Marking the entry fetched must happen before resubmitWaiting, so that re-planning sees
        // the data as available and loads it instead of waiting again.
        markReturned(query, false);
        markKeyReturned(query.toString(), false);
        super.onQueryReturned(query);
        // Every waiting query is re-planned against the updated cache state after the parent has
        // handled the reply.
        resubmitWaiting();
    }

    @Override
    protected void onWaitingChanged() {
        // The parent is notified first; the logging below only runs while queries remain.
        super.onWaitingChanged();
        if (!hasPendingQueries()) {
            return;
        }

        DebugLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINER, this, new Object[] {
                "Number of waiting queries left", Integer.valueOf(this.waitingQueries.size()) });
        DebugLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINEST, this, new Object[] {
                "Waiting queries left", this.waitingQueries });
    }

    @Override
    public void onEndAllPendingQuery() {
        // Undoes advanceStore once the range query is complete, which lets the next queryRange
        // proceed.
        if (previousStore != null) {
            // Restore the cache that was active before the query
            store = previousStore;
            previousStore = null;
        }
        super.onEndAllPendingQuery();
    }

    @Override
    public void onQueryError(QueryReply query, String errorText) {
        // The entry is marked failed before re-planning, so waiting queries for this graph are
        // resolved rather than resent; only then is the error passed to the parent.
        markReturned(query, true);
        markKeyReturned(query.toString(), true);
        resubmitWaiting();
        super.onQueryError(query, errorText);
    }

    private void markReturned(QueryReply query, boolean markFailed) {
        String id = query.getGraphId();
        // The graph id from the reply is looked up in the chart model. An unknown id, or a graph
        // with no cache entry, marks nothing.
        TwsGraphSettings settings = (TwsGraphSettings)chartModel.getSettingsById().get(id);

        if (settings != null) {
            QueryEntry entry = store.getCandlestickForGraphSettings(settings);

            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, new Object[] {
                    "Marking graph as returned", settings.getDisplayName(), entry, Boolean.valueOf(markFailed) });

            if (entry != null) {
                if (markFailed) {
                    entry.setFailed(true);
                } else {
                    entry.setFetched(true);
                }
            }
        }
    }

    private void markKeyReturned(String queryId, boolean markFailed) {
        // keyByName is keyed by Query.getId(), so only replies whose toString gives that same id
        // match; any other reply returns here with nothing changed.
        CacheKey cacheKey = (CacheKey)this.keyByName.get(queryId);
        if (cacheKey == null) {
            return;
        }

        this.keyByName.remove(queryId);
        // The longest-pre-query record is removed for success and failure alike, so a later
        // request for this key queues a new pre-query.
        this.longestPreQueries.remove(cacheKey);

        List curWaiters = (List)this.waitersByKey.get(cacheKey);
        if (curWaiters != null) {
            // On success each waiter's graph is reloaded from the now-filled cache; on failure the
            // waiters are dropped with no reload.
            if (!markFailed) {
                DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, this, new Object[] {
                        "Handling queries waiting for the same data", queryId, Integer.valueOf(curWaiters.size()) });

                for (Iterator i = curWaiters.iterator(); i.hasNext();) {
                    CachedQuery curWaiter = (CachedQuery)i.next();
                    scheduleCacheUpdate(curWaiter.getSettings());
                }
            }

            // Brute-force clear up the queries
            curWaiters.clear();
            this.waitersByKey.remove(cacheKey);
        }
    }

    @Override
    public void clear() {
        this.waitingQueries.clear();
        super.clear();
    }

    /**
     * Re-plans every waiting query as one new batch: queries produced by planning are sent
     * together, and then the waiting list is updated.
     */
    private void resubmitWaiting() {
        List nextQueries = new ArrayList();
        List nextWaitingQueries = new ArrayList();
        // A fresh batch vector, which makes existingPreQuery treat earlier pre-queries as gone.
        Vector nextStillWaiting = new Vector();

        for (Iterator i = this.waitingQueries.iterator(); i.hasNext();) {
            QueryPlan plan = planQuery((CachedQuery)i.next(), nextStillWaiting);

            nextQueries.addAll(plan.getPending());
            nextWaitingQueries.addAll(plan.getResolved());
        }

        // The batch is sent before applyPlan, so the waiting list is updated after the new queries
        // are on their way.
        sendQueries(nextStillWaiting);
        applyPlan(new QueryPlan(nextQueries, nextWaitingQueries));
    }

    private void applyPlan(QueryPlan plan) {
        // removeAll matches by graph id, so resolving a request also removes any other waiting
        // request for the same graph.
        waitingQueries.removeAll(plan.getResolved());
        for (Iterator i = plan.getPending().iterator(); i.hasNext();) {
            CachedQuery planned = (CachedQuery)i.next();
            // The contains check keeps at most one waiting entry per graph id.
            if (!waitingQueries.contains(planned)) {
                waitingQueries.add(planned);
            }
        }
    }

    private void sendPreQuery(CachedQuery cQuery, Vector stillWaiting) {
        DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, new Object[] {
                "Creating pre-query", new TimeValue(cQuery.getStart().getTime()), Long.valueOf(cQuery.getDuration()) });

        // Queues a PRE_QUERY for the request's own start and duration with no end; the query is
        // appended to stillWaiting.
        super.queueQuery(cQuery.getSettings(), stillWaiting, null, cQuery.getStart(), cQuery.getDuration(), solleza.xml.QueryType.PRE_QUERY);
    }

    private void scheduleCacheUpdate(TwsGraphSettings settings) {
        // Deferred to the Swing event thread, so the cache load happens after the current query
        // handling returns.
        SwingUtilities.invokeLater(new CacheTask(this, settings));
    }

    private void loadFromCache(TwsGraphSettings settings) {
        // An indicator graph is loaded under its indicator's cache name. A known indicator id is
        // loaded by that id. Any other graph loads each associated cache name, and an empty array
        // loads nothing.
        if (settings.isIndicatorGraph()) {
            String file = settings.getIndicator().getCacheName(settings);
            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, new Object[] { "Found in cache", file });
            loadCached(file);
            return;
        }

        if (IndicatorFacade.isKnown(settings.getId())) {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, new Object[] { "Found in cache", settings.getId() });
            loadCached(settings.getId());
            return;
        }

        String[] associated = settings.getAssociations().getCacheNames(settings, settings.getId());
        for (int i = 0; i < associated.length; i++) {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this, new Object[] { "Found in cache", associated[i] });
            loadCached(associated[i]);
        }
    }

    /**
     * Sends gap-fill queries for all graphs, each covering the
     * endTime - startTime seconds before endTime.
     */
    public void fillGap(long startTime, long endTime) {
        // An empty or reversed range is rejected, and so is a call while queries are pending, so
        // gap fills never overlap other queries.
        if (endTime <= startTime) {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.WARNING, this, new Object[] {
                    "Invalid range", TimeValue.toLogString(startTime), TimeValue.toLogString(endTime) });
            return;
        }

        if (hasPendingQueries()) {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.WARNING, this, new Object[] { "Queries pending, skip gap-fill" });
            return;
        }
        DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, this, new Object[] { "Sending gap fill query", TimeValue.toLogString(startTime), TimeValue.toLogString(endTime) });

        Vector stillWaiting = new Vector();
        Date end = new Date(endTime);
        // Integer division truncates. For example, 90000 ms gives 90 s, but 999 ms gives 0, which
        // sends the requests down planQuery's no-duration path.
        long duration = (endTime - startTime) / 1000; // in seconds

        for (Iterator gi = chartModel.getGraphRegistry().keyIterator(); gi.hasNext();) {
            GraphKey gk = (GraphKey)gi.next();
            TwsGraphSettings gs = chartModel.getGraphRegistry().getSettings(gk);
            // Adjusted is forced on only for the requests of this graph and restored afterwards,
            // so the graph's own setting is unchanged.
            boolean saveAdjusted = gs.isAdjusted();
            gs.setAdjusted(true);

            if (gs.hasLegs()) {
                for (Iterator i1 = chartModel.legIterator(gs.getLegs(dataContext), gs); i1.hasNext();) {
                    LegKey ltgk = (LegKey)i1.next();
                    TwsGraphSettings ltgs = gs.forLeg(ltgk);
                    // Combo legs are requested with the default menu configuration.
                    if (ltgk.getInstrumentType() == InstrumentType.COMBO) {
                        ltgs.setMenuConfig(MenuConfig.DEFAULT);
                    }
                    // The end time is passed as the start with no end, so each request is anchored
                    // at endTime with the computed duration.
                    requestData(ltgs, stillWaiting, end, null, duration);
                }
            } else {
                requestSettings(gs, stillWaiting, end, duration);
            }

            gs.setAdjusted(saveAdjusted);
        }

        sendQueries(stillWaiting);
    }

    /**
     * Sends all the queries executing between startTime and endTime.
     */
    public void queryRange(long startTime, long endTime, boolean adjustForAutoUpdate) {
        if (endTime <= startTime) {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.WARNING, this, new Object[] {
                    "Invalid range", TimeValue.toLogString(startTime), TimeValue.toLogString(endTime) });
            return;
        }

        if (hasPendingQueries()) {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.WARNING, this, new Object[] { "Queries pending, skip query" });
            return;
        }
        // A set previousStore means the last range query has not ended yet, so a second one would
        // overwrite the saved store.
        if (this.previousStore != null) {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.WARNING, this, new Object[] { "Queries pending, skip query" });
            return;
        }
        DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, this, new Object[] { "Sending query", TimeValue.toLogString(startTime), TimeValue.toLogString(endTime) });

        // Must run before any request, so that all planning in this call sees the copied,
        // deactivated cache.
        advanceStore();

        Vector stillWaiting = new Vector();
        Date start = new Date(startTime);
        Date end = new Date(endTime);
        // With duration 0, planQuery never sends pre-queries here: fetched entries are loaded from
        // cache and the rest get full queries.
        long duration = 0;

        for (Iterator gi = chartModel.getGraphRegistry().keyIterator(); gi.hasNext();) {
            GraphKey gk = (GraphKey)gi.next();
            TwsGraphSettings gs = chartModel.getGraphRegistry().getSettings(gk);
            boolean saveAdjusted = gs.isAdjusted();
            // When adjusting for auto-update, the requests are made unadjusted; the saved value is
            // restored after this graph.
            gs.setAdjusted(!adjustForAutoUpdate);

            if (gs.hasLegs()) {
                for (Iterator i1 = chartModel.legIterator(gs.getLegs(dataContext), gs); i1.hasNext();) {
                    LegKey ltgk = (LegKey)i1.next();
                    TwsGraphSettings ltgs = gs.forLeg(ltgk);
                    if (ltgk.getInstrumentType() == InstrumentType.COMBO) {
                        ltgs.setMenuConfig(MenuConfig.DEFAULT);
                    }
                    requestData(ltgs, stillWaiting, start, end, duration);
                }
            } else {
                requestRange(gs, stillWaiting, start, end, duration);
            }

            gs.setAdjusted(saveAdjusted);
        }

        sendQueries(stillWaiting);
    }

    private void advanceStore() {
        // The original store is kept so that onEndAllPendingQuery can restore it.
        this.previousStore = this.store;
        this.store = this.previousStore.copy();
        this.store.deactivateAll();
    }

    /**
     * Indicator graphs are expanded into their inputs; any other graph is requested directly with
     * no end.
     */
    private void requestSettings(TwsGraphSettings gs, Vector stillWaiting, Date start, long duration) {
        if (gs.isIndicatorGraph()) {
            requestDescriptors(gs, stillWaiting, start, duration);
        } else {
            requestData(gs, stillWaiting, start, null, duration);
        }
    }

    private void requestDescriptors(TwsGraphSettings gs, Vector stillWaiting, Date start, long duration) {
        InputDescriptor[] parts = gs.getIndicator().getInputDescriptors();
        // indIdx counts only the indicator-type descriptors. For example, with descriptors [price,
        // indicator, indicator], input settings 0 and 1 go to positions 1 and 2.
        for (int i = 0, indIdx = 0; i < parts.length; i++) {
            if (parts[i].isIndicator()) {
                TwsGraphSettings ltgs = gs.getInputSettings(indIdx++, false);
                // The recursion covers indicators built on other indicators.
                requestSettings(ltgs, stillWaiting, start, duration);
            }
        }
        // After the indicator inputs, the price data the indicator is computed on is requested
        // too.
        requestData(underlyingSettings(gs), stillWaiting, start, null, duration);
    }

    /**
     * Like requestSettings, but from start to end: an indicator graph is expanded into its
     * inputs over the range, any other graph is requested directly.
     */
    private void requestRange(TwsGraphSettings gs, Vector stillWaiting, Date start, Date end, long duration) {
        if (!gs.isIndicatorGraph()) {
            requestData(gs, stillWaiting, start, end, duration);
            return;
        }
        InputDescriptor[] parts = gs.getIndicator().getInputDescriptors();
        for (int i = 0, indIdx = 0; i < parts.length; i++) {
            if (parts[i].isIndicator()) {
                requestRange(gs.getInputSettings(indIdx++, false), stillWaiting, start, end, duration);
            }
        }
        requestData(underlyingSettings(gs), stillWaiting, start, end, duration);
    }

    /**
     * The settings of the price graph an indicator graph is computed on: a copy of its settings
     * without the indicator.
     */
    private TwsGraphSettings underlyingSettings(TwsGraphSettings gs) {
        // Works on a clone, so the indicator settings of the caller's graph are left in place.
        TwsGraphSettings underlying = (TwsGraphSettings)gs.clone();
        underlying.setIndicatorSettings(null);
        return underlying;
    }

    /** Runs the cache lookup for a scheduled {@link CacheTask}. */
    static void loadFromCache(QueryCache cache, TwsGraphSettings settings) {
        // Static entry point that lets code outside the instance reach the private instance
        // method.
        cache.loadFromCache(settings);
    }
}
