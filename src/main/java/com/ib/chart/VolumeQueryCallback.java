package com.ib.chart;

import feature.timesales.VolumeListener;

import solleza.xml.Bar;
import solleza.xml.Event;
import solleza.xml.QueryList;
import solleza.xml.ResultSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Adds up the bar volumes of a volume request and answers its listener once the request is
 * complete; the answer is cached under the request's response key.
 */
class VolumeQueryCallback implements QueryListener {

	private final HistoryQueryManager manager;

	/**
	 * Running totals by request name: index 0 the latest bar time, index 1 the volume.
	 */
	private final Map totals = new HashMap();

	VolumeQueryCallback(HistoryQueryManager manager) {
		this.manager = manager;
	}

	public synchronized void onResultSet(QueryList origin, ResultSet resultSet) {
		double[] total = (double[]) totals.get(origin.getName());
		if (total == null) {
			total = new double[2];
			totals.put(origin.getName(), total);
		}
		for (Iterator i = resultSet.getEvents().iterator(); i.hasNext();) {
			Event event = (Event) i.next();
			if (event instanceof Bar) {
				total[0] = Math.max(total[0], event.getTimeMillis());
				total[1] += ((Bar) event).getVolumeValue();
			}
		}
	}

	public void onQueryCompleted(ChartController handle) {
		double[] total;
		synchronized (this) {
			total = (double[]) totals.remove(handle.getName());
		}
		VolumeCacheEntry entry = total == null ? new VolumeCacheEntry(0L, 0.0) : new VolumeCacheEntry((long) total[0], total[1]);
		if (handle.getResponseKey() != null) {
			manager.getVolumeCache().put(handle.getResponseKey(), entry);
		}
		VolumeListener listener = (VolumeListener) manager.getVolumeCallbacks().remove(handle);
		if (listener != null) {
			listener.onVolume(entry.getTime(), entry.getVolume());
		}
	}

	/**
	 * The listener gets Long.MAX_VALUE and Double.MAX_VALUE, the answer for no volume; nothing is
	 * cached.
	 */
	public void onQueryFailed(ChartController handle, String symbol) {
		synchronized (this) {
			totals.remove(handle.getName());
		}
		VolumeListener listener = (VolumeListener) manager.getVolumeCallbacks().remove(handle);
		if (listener != null) {
			listener.onVolume(Long.MAX_VALUE, Double.MAX_VALUE);
		}
	}
}
