package cybezo.data.series;

import solleza.freechartbridge.Filter;

/**
 * The filter and the data set registered under one series key.
 */
class SeriesEntry {
    private final Filter filter;
    private final OutputSeriesDataset series;

    SeriesEntry(Filter filter, OutputSeriesDataset series) {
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
