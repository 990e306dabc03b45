package cybezo.data.series;

import solleza.freechartbridge.Filter;

/**
 * What getSeriesInfo reports for one key: its filter and its data set.
 */
public class SeriesInfo {
    private final Filter filter;
    private final OutputSeriesDataset series;

    public SeriesInfo(Filter filter, OutputSeriesDataset series) {
        this.filter = filter;
        this.series = series;
    }

    public Filter getFilter() {
        return this.filter;
    }

    public OutputSeriesDataset getSeries() {
        return this.series;
    }
}
