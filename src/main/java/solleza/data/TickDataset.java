package solleza.data;

import cybezo.data.series.GraphSeriesCollection;

import solleza.freechartbridge.ChartSeries;

/**
 * Tick lines of a chart, with the most ticks a line keeps and whether the oldest ticks are
 * dropped to make room for new ones.
 */
public class TickDataset extends GraphSeriesCollection {
    private final int limit;
    private final boolean trim;

    public TickDataset(int limit, boolean trim) {
        this.limit = limit;
        this.trim = trim;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isTrim() {
        return trim;
    }

    public int seriesCount() {
        return getSeriesCount();
    }

    public ChartSeries seriesAt(int index) {
        return getGraphSeries(index);
    }

    public void clear() {
        removeAllSeries();
    }
}
