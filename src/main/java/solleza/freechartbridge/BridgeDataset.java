package solleza.freechartbridge;

/**
 * The chart lines that the charts share. SHARED is the one dataset the chart fields of the
 * dataset holders point at.
 */
public class BridgeDataset extends LineCollection {
    public static final BridgeDataset SHARED = new BridgeDataset();

    public ChartSeries seriesAt(int index) {
        return getGraphSeries(index);
    }
}
