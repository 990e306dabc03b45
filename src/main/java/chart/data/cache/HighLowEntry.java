/*
 * A chart cache entry that also carries the high/low series it was built for.
 */
package chart.data.cache;

import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartBridge;

import jutils.SeriesData;

public class HighLowEntry extends ChartEntry {
    private final HighLowDataSeries series;

    public HighLowDataSeries getSeries() {
        return this.series;
    }

    public HighLowEntry(SeriesData data, HighLowDataSeries series, ChartBridge chart) {
        super(data, chart);
        this.series = series;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof HighLowEntry))
            return false;
        HighLowEntry other = (HighLowEntry)obj;
        // Both the chart (through super.equals) and the series must be the same objects.
        return super.equals(obj) && this.series == other.series;
    }

    public String toString() {
        // String concatenation turns a null description into "null" instead of throwing.
        return "" + this.series.getDescription();
    }
}
