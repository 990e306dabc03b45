/*
 * Adds the chart that owns a cache entry to the series data held by QueryEntry.
 */
package chart.data.cache;

import solleza.freechartbridge.ChartBridge;

import jutils.SeriesData;

public class ChartEntry extends QueryEntry {
    private final ChartBridge chart;

    public ChartBridge getChart() {
        return this.chart;
    }

    public ChartEntry(SeriesData data, ChartBridge chart) {
        super(data);
        this.chart = chart;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ChartEntry))
            return false;
        ChartEntry other = (ChartEntry)obj;
        // Entries match only when they share the very same chart object; the series data is not
        // compared.
        return this.chart == other.chart;
    }
}
