package solleza.twsdata;

import solleza.freechartbridge.ChartSeries;
import solleza.misc.TimeSeriesBase;

/**
 * Fits a chart line to the time line of its chart: the line is drawn against the time line,
 * and once its query is complete the values after the time line's last time are dropped.
 */
public class TwsDataBuilder {

    public void build(TimeSeriesBase timeline, ChartSeries series, boolean complete) {
        series.setDomain(timeline);
        if (complete && timeline != null && timeline.hasQuote()) {
            series.removeAfter(timeline.getLastTime());
        }
    }
}
