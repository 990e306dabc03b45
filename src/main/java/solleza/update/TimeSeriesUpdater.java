/*
 * Base for updaters that combine several ChartSeries into a main series. It holds both and builds
 * the list of times that subclasses walk in update, and reset clears only the main chart.
 */
package solleza.update;

import java.util.ArrayList;
import java.util.Collections;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.XmlSerializable;

public abstract class TimeSeriesUpdater implements XmlSerializable {
	
	private final ChartSeries[] charts;
	private final ChartSeries mainChart;

	public ChartSeries getMainChart() {
		return mainChart;
	}

	public ChartSeries[] getCharts() {
		return charts;
	}
	
	public TimeSeriesUpdater(ChartSeries[] charts, ChartSeries mainChart) {
		this.charts = charts;
		this.mainChart = mainChart;
	}
	
	public ArrayList getSortedTimes() {
		boolean skip = UpdateConfig.skip;
		ArrayList times = new ArrayList();
		int i = 0;
		while (i < charts.length) {
			// TODO Using the domain of one ChartSeries is completely arbitrary
			int count = charts[0].getItemCount();
			int j = 0;
			while (j < count) {
				// TODO Using one ChartSeries to specify the domain is arbitrary
				long t = charts[0].getTimeAt(j);
				if (skip) break;
				// Long.MAX_VALUE times are left out of the domain.
				if (t != Long.MAX_VALUE) {
					TimeKey key = new TimeKey(t);
					// Keeps times sorted and unique. binarySearch returns a negative insertion
					// point for a new time, so -pos - 1 is its slot, and a time already present is
					// not added again. Example: [10, 30] with 20 gives pos -2, inserted at 1.
					int pos = Collections.binarySearch(times, key);
					if (pos < 0 || skip) times.add(-pos - 1, key);
				}
				++j;
			}
			++i;
			if (!skip) continue;
			break;
		}
		return times;
	}
	
	public void reset() {
		mainChart.clear();
	}
}
