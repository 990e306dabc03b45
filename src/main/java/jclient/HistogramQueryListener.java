/*
 * Receives historical query result sets for a PriceHistogram. Each Tick adds its size as volume at
 * its price, while Open and Close events advance the latest open and close times reported by
 * getStart and getEnd. When the result set marked last arrives, the histogram is activated and a
 * new HistoricalQuery is started with this listener as its source, and finish cancels that query.
 * Many of the session and error callbacks do nothing.
 */
package jclient;

import solleza.ChartDataSource;
import solleza.HistoricalQuery;
import solleza.QueryHandler;
import solleza.misc.Metrics;
import solleza.xml.Close;
import solleza.xml.Event;
import solleza.xml.Open;
import solleza.xml.QueryError;
import solleza.xml.QueryRequest;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;
import solleza.xml.Tick;

import java.util.Iterator;
import java.util.logging.Level;

import jutils.AdjustmentSettings;
import jutils.ChartLogWriter;
import jutils.DebugLog;

/**
 * collects the tick volumes of a historical query into the price histogram
 */
final class HistogramQueryListener implements QueryHandler, ChartDataSource {

	public void onExitSession() {
	}

	/**
	 * Counts the listeners ever created, shared by all of them. getQueryName reads the current
	 * count, so a listener's name changes as later ones are created.
	 */
	private static int queryCount = 0;
	private final PriceHistogram owner;
	private HistoricalQuery query;
	/**
	 * Both times start at 0 and only grow through Math.max, so they hold the latest Open and Close
	 * times seen across all result sets.
	 */
	private long maxCloseTime;
	private long maxOpenTime;
	private boolean closed;

	public void onQueryStart() {}

	public void onQueryEnd() {

	}

	public void onDisconnect() {

	}

	public int getPriority() {
		return 0;
	}

	public void onReconnect() {
	}

	public void onPause() {
	}

	public String getQueryName() {
		return "histogramQuery" + queryCount;
	}

	public boolean isPersistent() {
		return false;
	}

	public void onError(int errorCode) {
	}

	public void onResume() {
	}
    /**
     * Does nothing when no query is running. Otherwise it cancels the query and drops the
     * reference, so a second call does nothing.
     */
    private void releaseQuery() {
		if (query == null)
			return;
		query.cancel();
		query = null;
	}

	public Metrics getMetrics() {
		return null;
	}

	HistogramQueryListener(PriceHistogram histogram) {
		// The count is incremented before use, so the first listener's name is histogramQuery1.
		++queryCount;
		owner = histogram;
	}

	public Instrument2 getItem() {
		return PriceHistogram.ownerOf(owner);
	}

	public void clearData() {
		// Only the first call resets the histogram, because closed stays true afterwards.
		if (!closed) {
			PriceHistogram.resetHistogram(owner);
		}
		closed = true;
	}

	public long getEnd() {
		return maxCloseTime;
	}

	public long getStart() {
		return maxOpenTime;
	}

	public String getLabel() {
		return "HistogramResponse";
	}

	/**
	 * Always reports busy.
	 */
	public boolean isBusy() {
		return true;
	}

	public boolean isLoaded() {
		// Periods of one day or shorter count as loaded.
		return (PriceHistogram.periodOf(owner).getDurationMillis() <= ScheduleFactory.DAY_MILLIS);
	}

	public void reload() {
		// Reloading clears the owning histogram.
		PriceHistogram.clearHistogram(owner);
	}

	public void setRange(long startTime, long endTime) {
	}

	public void onError(String errorMessages, String requestDetail) {
	}

	public void onQueryError(QueryRequest query, QueryError error) {
		DebugLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.WARNING, this, new Object[] {"Query failed", 
				query, error.getMessage()});
	}

	public void onTickerId(QueryRequest query, ResultSetTickerId resultSetTickerId) {
		// Ticker id responses are not expected here and are reported as bugs.
		AdjustmentSettings.reportBug("should not come here");
	}

	public void onResultSet(QueryRequest request, ResultSet resultSet) {
		
		// Events are handled in result order, and any other event type is ignored.
		Iterator it = resultSet.getEvents().iterator();
		while (it.hasNext()) {
			Event event = (Event) it.next();
			if (event instanceof Tick) {
				Tick eventRealTime = (Tick) event;
				owner.addVolume(eventRealTime.getPrice(), eventRealTime
						.getSize());
			} else if (event instanceof Open) {
				maxOpenTime = Math.max(maxOpenTime, event.getTimeMillis());
			} else if (event instanceof Close) {
				maxCloseTime = Math.max(maxCloseTime, event.getTimeMillis());
			}
		}
		boolean end = resultSet.isLast();
		// Only the last result set activates the histogram and starts a new HistoricalQuery that
		// reads from this listener.
		if (end) {
			PriceHistogram.activateHistogram(owner);
			query = new HistoricalQuery(this);
			query.start();
		}
	}

	/**
	 * Static entry that lets other classes cancel this listener's query through the private
	 * releaseQuery.
	 */
	static void finish(HistogramQueryListener iHistogramQueryListener) {
		iHistogramQueryListener.releaseQuery();
		
	}
}
