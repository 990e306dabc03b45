package solleza.misc;

import belvalio.chart.TwsGraphSettings;

/**
 * The time line of a chart: its bars or points over time, the session open and close, and
 * conversions between times and periods.
 */
public interface TimeSeriesBase {

    TwsGraphSettings getGraphSettings();

    /**
     * Time of the last item; Long.MIN_VALUE without items.
     */
    long getLastTime();

    /**
     * Start of the first session that opens after the given time, or null.
     */
    Long getNextOpen(long time);

    /**
     * Value at the last item not after the time; Double.MAX_VALUE before the first.
     */
    double getValueAt(long time);

    boolean hasQuote();

    void onEndOfQuery();

    void setBarTimes(long openTime, long closeTime);

    void clearOpenTime();

    /**
     * How many periods fit in the given milliseconds.
     */
    long toPeriodCount(long millis);
}
