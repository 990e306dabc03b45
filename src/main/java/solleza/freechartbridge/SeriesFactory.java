package solleza.freechartbridge;

import belvalio.chart.TwsGraphSettings;

/**
 * Makes the chart series of a chart; interactive series are the ones the user can select on
 * the chart and get a bridge color of their own.
 */
public class SeriesFactory {

    public ChartSeries createSeries(String name, TwsGraphSettings graphSettings, boolean interactive) {
        return interactive ? new BridgeSeries(name, graphSettings) : new ChartSeries(name, graphSettings);
    }
}
