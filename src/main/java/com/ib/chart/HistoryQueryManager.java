/*
 * Queues history volume and time series queries from chart code and sends them in batches from one
 * background executor. Each request first tries a cache keyed by its response key. Otherwise it
 * builds queries with a shared QueryBuilder, records its listener, registers with the response
 * router and appends the queries to a queue under lock. Every enqueue schedules dispatchTask,
 * which swaps the queues out, removes matching query and cancel pairs, and sends the rest while
 * running is set. shutdown cancels all recorded requests, sets terminated, and lets the flush and
 * dispatch tasks clear the cache and stop the executor.
 */
package com.ib.chart;

import feature.timesales.HistoryRequester;
import feature.timesales.TimeSeriesListener;
import feature.timesales.VolumeListener;

import solleza.settings.MenuConfig;
import solleza.settings.SettingsRegistry;

import solleza.xml.CancelQuery;
import solleza.xml.QueryType;
import solleza.xml.Query;
import solleza.xml.QueryBuilder;
import solleza.xml.QuerySession;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jclient.AppContext;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;

import jutils.opt.ExpiringCache;

import jutils.thread.BackgroundThread;

/**
 * Centralized, paced requests for history volume and time series.
 * 
 */
public class HistoryQueryManager implements HistoryRequester {

	private static final int			MAX_PENDING_QUERIES = 500;
	private static final int			MAX_PENDING_CANCELS = 500;
	private static final String			THREAD_NAME_PREFIX = "HistoryQueryManager-"; //NON-NLS
	/**
	 * Static, so one builder serves every manager instance; it creates each request and expands it
	 * into the queries that are sent.
	 */
	private static final QueryBuilder			rateLimiter	= new QueryBuilder(1);
	
	private static final int			FLUSH_INTERVAL_MS = 5 * 60 * 1000; // 5 minutes
	
	/**
	 * Static counter behind every request id and thread name, shared across instances and starting
	 * at 0.
	 */
	private static int					nextRequestId = 0;
	
	/**
	 * Background thread used for paced events.
	 */
	private final BackgroundThread executor = BackgroundThread.create("HistoryQueryManager", MAX_PENDING_QUERIES); //NON-NLS
	
	/**
	 * Listeners of pending volume and time series requests.
	 */
	private final Map volumeCallbacks = new HashMap();
	/**
	 * Both maps key each pending request object to its listener; shutdown walks their keys to
	 * cancel and close each request's session.
	 */
	private final Map seriesCallbacks = new HashMap();
	
	/**
	 * Lock guarding the pending queues.
	 */
	private final Object lock = new Object();

	/**
	 * Historical data callback.
	 */
	private final HistoryQueryCallback callback = new HistoryQueryCallback( this);
	
	private final Runnable flushTask = new HistoryFlushTask( this);
	private final Runnable dispatchTask = new QueueDispatchTask( this);
	/**
	 * dispatchPending replaces both queues rather than clearing them, and every read or append of
	 * them happens under lock.
	 */
	private List pendingQueries = new LinkedList();
	private List pendingCancels = new LinkedList();
	
	/**
	 * Whether queued queries may be sent.
	 */
	private volatile boolean running = true;
	/**
	 * Only shutdown sets this. After that, volume requests answer at once, and the executor tasks
	 * clear the volume cache and stop the executor.
	 */
	private volatile boolean terminated = false;
	
	/**
	 * Caches of volume and time series results, keyed by response key.
	 */
	private ExpiringCache volumeCache = new ExpiringCache( MAX_PENDING_QUERIES);
	/**
	 * HistoryFlushTask expires or clears only the volume cache; seriesCache is read here and
	 * exposed through getSeriesCache.
	 */
	private ExpiringCache seriesCache = new ExpiringCache( MAX_PENDING_QUERIES);
	
	private static AppContext getClient() {
		return AppContext.getInstance();
	}
	
	/**
	 * Terminates the manager and completes the caches.
	 */
	public void shutdown() {
		
		// Each request's outstanding queries are turned into cancels and queued before its session
		// is closed.
		for (Iterator i = volumeCallbacks.keySet().iterator(); i.hasNext();) {
			
			ChartController request = (ChartController)i.next();
			
			QuerySession client = request.getSession();
			enqueueCancels(client.cancelQueries());
			
			client.close();
		}
		
		volumeCallbacks.clear();
        Iterator i = seriesCallbacks.keySet().iterator(); 
		
		while (i.hasNext()) {
			ChartController request = (ChartController)i.next();
			
			QuerySession client = request.getSession();
			enqueueCancels(client.cancelQueries());
			
			client.close();
		}
		
		seriesCallbacks.clear();
		terminated = true;
		
		// These tasks are submitted after terminated is set, so the flush task clears the volume
		// cache and the dispatch task stops the executor instead of sending.
		executor.execute(flushTask);
		executor.execute(dispatchTask);
	}
	
	public void requestVolume(TwsChartSettings chartSettings, TwsGraphSettings settings, Date startDate, Date endDate, Object responseKey,	VolumeListener volumeListener) {

        // Auction data, historical greeks and score series skip the query. The listener gets
        // Long.MAX_VALUE and Double.MAX_VALUE at once, the same answer it gets after shutdown.
        boolean barTypeValue = false;

        if (settings.isAuctionData()) {
            barTypeValue = true;
        }

        if (!barTypeValue) {
            barTypeValue = settings.isHistoricalGreeks();
        }

        if (!barTypeValue) {
            barTypeValue = settings.isScoreSeries();
        }

        if (barTypeValue) {
            volumeListener.onVolume(Long.MAX_VALUE, Double.MAX_VALUE);
            return;
        }

        if (terminated) {
			volumeListener.onVolume(Long.MAX_VALUE, Double.MAX_VALUE);
			return;
		}
		AdjustmentSettings.log("requestVolume from " + startDate + " till " + endDate ); //NON-NLS

		// Try to take volume from cache first.
		VolumeCacheEntry volume = (responseKey == null) ? null : (VolumeCacheEntry)volumeCache.get( responseKey);
		
		// A null response key skips the cache, so such requests always build a new query.
		if (volume != null) {
			AdjustmentSettings.log("Sending from cache: " + volume + " key=" + responseKey ); //NON-NLS

			volumeListener.onVolume(volume.getTime(), volume.getVolume());
			return;
		}
		
		// Each request gets a fresh id and a thread name built from it; for example, id 7 gives
		// "HistoryQueryManager-7".
		int requestId = nextRequestId ++;
		String threadName = THREAD_NAME_PREFIX + requestId;
		
		ChartController request = new ChartController(
			responseKey, threadName, requestId, 
			new VolumeQueryCallback( this));
		
		// The settings are cloned before the step, menu config, period and histogram flag are
		// overwritten, so these setters leave the passed object as it was.
		TwsGraphSettings requestSettings = (TwsGraphSettings)settings.clone();
		requestSettings.setStep( SettingsRegistry.dividendStep);
		requestSettings.setMenuConfig( MenuConfig.DEFAULT);
		requestSettings.setPeriod( requestSettings.getDefaultPeriod());
		
		requestSettings.setHistogram( true);
		
		Vector requests = rateLimiter.buildQueries(
			rateLimiter.createRequest(requestSettings, request.getName(), request.getRequestId()), 
			requestSettings, chartSettings, startDate, endDate, 
			false, 0L, 0L, QueryType.VOLUME, false);
		
		// The listener is recorded and the request registered before enqueueing, so both are in
		// place before any query can be sent.
		volumeCallbacks.put( request, volumeListener);
		request.setQueries( requests);
		// The answers come back under the request's name.
		getClient().getResponseRouter().register( request.getName(), request, null);
		
		enqueueQueries(requests);
	}

	public void requestTimeSeries(TwsChartSettings chartSettings, 	TwsGraphSettings equitySettings, Date startDate, Date endDate, 
		Object responseKey, TimeSeriesListener scoreListener) {

        AdjustmentSettings.log("requestTimeSeries from " + startDate + " till " + endDate ); //NON-NLS

		// Try to take the series from cache first.
		if (responseKey != null) {
			Map scores = (Map) seriesCache.get(responseKey);
			if (scores != null) {
				AdjustmentSettings.log("Sending from cache: " + scores + " key=" + responseKey); //NON-NLS

				scoreListener.onTimeSeries(scores);
				return;
			}
		}

        // Unlike requestVolume, this changes the passed chartSettings and equitySettings directly,
        // so the caller sees series mode on and the histogram off.
        chartSettings.setBarMode(false);
        chartSettings.setSeriesMode(true);

        equitySettings.setHistogram(false);
        equitySettings.setTimeSeries(true);
        equitySettings.setKeepSeries(true);

        int requestId = nextRequestId ++;
        String threadName = THREAD_NAME_PREFIX + requestId;

		SeriesRequest request = new SeriesRequest(
			responseKey, threadName, requestId,
            new SeriesQueryCallback( this));

		Vector requests = rateLimiter.buildQueries(
			rateLimiter.createRequest(equitySettings, request.getName(), request.getRequestId()),
			equitySettings, chartSettings, startDate, endDate,
			false, 0L, 0L, QueryType.TIME_SERIES, false);

		seriesCallbacks.put( request, scoreListener);
		request.setQueries( requests);
		getClient().getResponseRouter().register( request.getName(), request, null);
		
		enqueueQueries(requests);
	}
	
	/**
	 * Appends queries to the pending queue and schedules queue processing.
	 * 
	 * @param queries list of queries to enqueue
	 */
	private void enqueueQueries(final List queries) {
		// Append pending requests while locking the queue.
		synchronized (lock) {
			pendingQueries.addAll(queries);
		}
		
		// Publish all requests atomically.
		executor.execute( dispatchTask);
	}
	
	private void enqueueCancels(final List cancels) {
		// Append pending requests while locking the queue.
		synchronized (lock) {
			pendingCancels.addAll(cancels);
		}
		
		// Publish all requests atomically.
		executor.execute( dispatchTask);
	}
	
	/**
	 * Removes all queed queries and transmits them all together.
	 */
	void dispatchPending() {
		
		// While not running, the queues are left as they are, and the dispatch scheduled on
		// reconnect sends them.
		if (running) {
			
			List queries, cancels;
			
			// Copy pending requests, lock the queue.
			synchronized (lock) {
				// Swapping in fresh lists lets producers keep appending while this batch is
				// processed outside the lock.
				queries = pendingQueries;
				cancels = pendingCancels;
				
				pendingQueries = new LinkedList();
				pendingCancels = new LinkedList();
			}
			
			// Prune cancels against just enqueued queries
			for (Iterator i = queries.iterator(); i.hasNext();) {
				Query next = (Query)i.next();
				
				for (Iterator j = cancels.iterator(); j.hasNext();) {
					CancelQuery cancel = (CancelQuery)j.next();
					
					// Each query removes at most one cancel with the same identifier, and both are
					// dropped. For example, queries [A, B] with cancels [A] send only B and no
					// cancels. A cancel for a query sent in an earlier batch finds no match and is
					// sent.
					if (next.getIdentifier().equals(cancel.getIdentifier())) {
						j.remove();
						i.remove();
						break;
					}
				}
			}
			
			// Publish all requests atomically.
			if (!queries.isEmpty()) {
				// The queries go as one batch with type 'W' before the cancels go with 'Z', each
				// with the connection listener.
				getClient().send(queries, 'W', callback);
			}
			
			if (!cancels.isEmpty()) {
				getClient().send(cancels, 'Z', callback);
			}
		}
	}
	
	boolean isTerminated() {
		return terminated;
	}
	
	ExpiringCache getVolumeCache() {
		return volumeCache;
	}
	
	BackgroundThread getExecutor() {
		return executor;
	}
	
	void setRunning(boolean running) {
		this.running = running;
	}
	
	Runnable getDispatchTask() {
		return dispatchTask;
	}
	
	Map getVolumeCallbacks() {
		return volumeCallbacks;
	}
	
	Runnable getFlushTask() {
		return flushTask;
	}
	
	Map getSeriesCallbacks() {
		return seriesCallbacks;
	}
	
	ExpiringCache getSeriesCache() {
		return seriesCache;
	}
}
