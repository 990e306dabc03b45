package com.ib.chart;

import feature.timesales.TimeSeriesListener;

import solleza.xml.Bar;
import solleza.xml.Event;
import solleza.xml.QueryList;
import solleza.xml.ResultSet;
import solleza.xml.Tick;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Collects the values of a time series request by time and answers its listener once the request
 * is complete; the series is cached under the request's response key.
 */
class SeriesQueryCallback implements QueryListener {

	private final HistoryQueryManager manager;

	/**
	 * Series being collected by request name: time in ms to value, in time order.
	 */
	private final Map series = new HashMap();

	SeriesQueryCallback(HistoryQueryManager manager) {
		this.manager = manager;
	}

	/**
	 * A bar gives its close, a tick its price.
	 */
	public synchronized void onResultSet(QueryList origin, ResultSet resultSet) {
		Map values = (Map) series.get(origin.getName());
		if (values == null) {
			values = new TreeMap();
			series.put(origin.getName(), values);
		}
		for (Iterator i = resultSet.getEvents().iterator(); i.hasNext();) {
			Event event = (Event) i.next();
			if (event instanceof Bar) {
				values.put(Long.valueOf(event.getTimeMillis()), Double.valueOf(((Bar) event).getCloseValue()));
			} else if (event instanceof Tick) {
				values.put(Long.valueOf(event.getTimeMillis()), Double.valueOf(((Tick) event).getPrice()));
			}
		}
	}

	public void onQueryCompleted(ChartController handle) {
		Map values;
		synchronized (this) {
			values = (Map) series.remove(handle.getName());
		}
		if (values == null) {
			values = new TreeMap();
		}
		if (handle.getResponseKey() != null) {
			manager.getSeriesCache().put(handle.getResponseKey(), values);
		}
		TimeSeriesListener listener = (TimeSeriesListener) manager.getSeriesCallbacks().remove(handle);
		if (listener != null) {
			listener.onTimeSeries(values);
		}
	}

	/**
	 * The listener gets an empty series; nothing is cached.
	 */
	public void onQueryFailed(ChartController handle, String symbol) {
		synchronized (this) {
			series.remove(handle.getName());
		}
		TimeSeriesListener listener = (TimeSeriesListener) manager.getSeriesCallbacks().remove(handle);
		if (listener != null) {
			listener.onTimeSeries(new TreeMap());
		}
	}
}
