package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

/**
 * The kind of data a query asks for, and how a query is set up for it.
 */
public class QueryType {
    /** Volume at each price over the range. */
    public static final QueryType VOLUME = new QueryType("HistogramData");
    /** Values over time. */
    public static final QueryType TIME_SERIES = new QueryType("TimeSeries");
    /** The bars before the shown range that indicators need to start from. */
    public static final QueryType PRE_QUERY = new QueryType("PreQuery");

    private final String type;

    protected QueryType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Sets the query's type and its range: from start to end when given, and a time length of
     * millis (in whole seconds) when millis is positive; else the chart's period. The chart's
     * choice of regular trading hours goes with it.
     */
    public void render(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date start, Date end,
            long millis, Query query) {
        query.setType(type);
        if (start != null) {
            query.setStartMillis(start.getTime());
        }
        if (end != null) {
            query.setEndMillis(end.getTime());
        }
        if (millis > 0L) {
            query.setTimeLength(Math.max(1L, millis / 1000L) + " S");
        }
        // Without a range or bar size of its own the query takes the chart's period and bar size;
        // it asks for the regular trading hours only where the chart shows only those.
        if (chartSettings != null) {
            query.setUseRTH(Boolean.toString(chartSettings.isRegularTradingHoursOnly()));
            if (start == null && millis <= 0L && chartSettings.getTimePeriod() != null) {
                chartSettings.getTimePeriod().applyTo(end == null ? 0L : end.getTime(), query);
                // a chart set to end at a time (Go To) asks for its period up to that time
                if (end == null && chartSettings.getEndTime() != null) {
                    query.setEndTime(jutils.DateTime.format(chartSettings.getEndTime().getTimeInMillis()));
                }
            }
            if (query.getStep() == null && chartSettings.getBarSize() != null) {
                query.setStep(chartSettings.getBarSize().getName());
            }
        }
    }

    @Override
    public String toString() {
        return type;
    }
}
