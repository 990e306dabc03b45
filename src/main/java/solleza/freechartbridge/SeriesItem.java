package solleza.freechartbridge;

import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorGraphSettings;

/**
 * An item of an indicator line found on a chart, such as under the mouse: the indicator's
 * graph, its line settings, and the series and item index.
 */
public class SeriesItem implements IndicatorGraph {
    private final TwsGraphSettings indicator;
    private final TwsIndicatorGraphSettings settings;
    private final int series;
    private final int item;

    public SeriesItem(TwsGraphSettings indicator, TwsIndicatorGraphSettings settings, int series, int item) {
        this.indicator = indicator;
        this.settings = settings;
        this.series = series;
        this.item = item;
    }

    public TwsGraphSettings getIndicator() {
        return indicator;
    }

    public TwsIndicatorGraphSettings getSettings() {
        return settings;
    }

    public int getSeries() {
        return series;
    }

    public int getItem() {
        return item;
    }
}
