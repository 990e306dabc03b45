package solleza.freechartbridge;

/**
 * The lines of one area of a chart, as a dataset holder keeps them.
 */
public class BridgeDataset extends LineCollection {

    public ChartSeries seriesAt(int index) {
        return getGraphSeries(index);
    }
}
