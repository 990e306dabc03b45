package cybezo.data.series;

import solleza.freechartbridge.Filter;

/**
 * The filter and the data set registered under one series key.
 */
class SeriesEntry {
    private final Filter filter;
    private final Fields series;

    SeriesEntry(Filter filter, Fields series) {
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
