package cybezo.data.series;

import solleza.freechartbridge.Filter;

/**
 * What getSeriesInfo reports for one key: its filter and its data set.
 */
public class SeriesInfo {
    private final Filter filter;
    private final Fields series;

    public SeriesInfo(Filter filter, Fields series) {
        this.filter = filter;
        this.series = series;
    }

    public Filter getFilter() {
        return this.filter;
    }

    public Fields getSeries() {
        return this.series;
    }
}
