/*
 * Holds the settings of a chart query as a value that cannot change after construction. equals and
 * hashCode both use all three fields, so equal settings can serve as the same hash key.
 */
package jutils;

/** The settings a chart data query is made with: what to show, bar size and duration. */
public class QuerySettings implements SeriesData {

    private final String whatToShow;
    private final long barLength;
    private final long duration;

    public QuerySettings(String whatToShow, long barLength, long duration) {
        this.whatToShow = whatToShow;
        this.barLength = barLength;
        this.duration = duration;
    }

    public String getWhatToShow() {
        return whatToShow;
    }

    public long getBarLength() {
        return barLength;
    }

    public long getDuration() {
        return duration;
    }

    public boolean equals(Object o) {
        if (!(o instanceof QuerySettings)) {
            return false;
        }
        QuerySettings q = (QuerySettings) o;
        return AdjustmentSettings.areEqual(whatToShow, q.whatToShow) && barLength == q.barLength
                && duration == q.duration;
    }

    public int hashCode() {
        // The long sum is cast to its low 32 bits; e.g. barLength 60 and duration 3600 give
        // 60*17+3600 = 4620, which is added to the text's hash times 31.
        return AdjustmentSettings.safeHashCode(whatToShow) * 31 + (int) (barLength * 17 + duration);
    }

    public String toString() {
        return whatToShow + " " + barLength + "/" + duration;
    }
}
