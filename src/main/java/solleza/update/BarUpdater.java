package solleza.update;

import solleza.MenuConfig;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;

/**
 * A series updater for a chart's bars: each period that closes refreshes the bar series, and
 * the update is handed on to the updaters registered with it.
 */
public class BarUpdater extends SeriesUpdater {
    private final HighLowDataSeries series;
    private final ChartSeries line;
    private final long interval;

    public BarUpdater(MenuConfig model, HighLowDataSeries series, ChartSeries line, long interval) {
        super(model);
        this.series = series;
        this.line = line;
        this.interval = interval;
    }

    public HighLowDataSeries getSeries() {
        return series;
    }

    /**
     * The line that shows the bars' closes in smart mode, or null.
     */
    public ChartSeries getLine() {
        return line;
    }

    /**
     * The bar interval in seconds.
     */
    public long getInterval() {
        return interval;
    }

    @Override
    protected void processUpdate(GraphUpdate evt) {
        if (evt.getKind() == GraphUpdate.CLOSE && series != null) {
            series.refresh();
        }
        super.processUpdate(evt);
    }
}
