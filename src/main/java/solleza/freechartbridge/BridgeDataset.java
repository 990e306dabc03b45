package solleza.freechartbridge;

import cybezo.data.series.GraphSeriesCollection;

/**
 * The chart lines that the charts share. SHARED is the one dataset the chart fields of the
 * dataset holders point at.
 */
public class BridgeDataset extends GraphSeriesCollection {
    public static final BridgeDataset SHARED = new BridgeDataset();

    public ChartSeries seriesAt(int index) {
        return getGraphSeries(index);
    }
}
