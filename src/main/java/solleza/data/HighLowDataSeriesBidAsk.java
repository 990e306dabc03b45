package solleza.data;

import belvalio.chart.TwsGraphSettings;

import solleza.freechartbridge.SeriesFactory;

/**
 * Bars built from bid and ask quotes rather than trades; they belong to no chart id of their
 * own.
 */
public class HighLowDataSeriesBidAsk extends HighLowDataSeries {

    public HighLowDataSeriesBidAsk(BarSeriesCollection owner, TwsGraphSettings graphSettings, String name,
            long period, long barLength, SeriesFactory factory) {
        super(owner, 0, graphSettings, name, period, barLength, factory);
    }
}
