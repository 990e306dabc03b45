package jutils;

import java.util.Date;

/** A trading day (midnight, local zone) as the trade reports give it: yyyyMMdd. */
public class TradeDate implements Comparable {

    private final long millis;

    public TradeDate(long millis) {
        this.millis = millis;
    }

    /** The day of a yyyyMMdd text, or null for other text. */
    public static TradeDate parse(String text) {
        Date d = DateFormats.parseDate(text);
        return d == null ? null : new TradeDate(d.getTime());
    }

    /** Milliseconds since 1970 of the day's midnight. */
    public long getTime() {
        return millis;
    }

    public int compareTo(Object o) {
        long other = ((TradeDate) o).millis;
        return millis < other ? -1 : millis == other ? 0 : 1;
    }

    public boolean equals(Object o) {
        return o instanceof TradeDate && ((TradeDate) o).millis == millis;
    }

    public int hashCode() {
        return (int) (millis ^ (millis >>> 32));
    }

    public String toString() {
        return DateFormats.format(new Date(millis), DateFormats.DATE_PATTERN);
    }
}
