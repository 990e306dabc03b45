package jutils;

/** A point in time of the chart event markers, keyed as the chart labels are (DateTime.toKey). */
public class CalendarTime {

    private final long millis;

    public CalendarTime(long millis) {
        this.millis = millis;
    }

    public long getTimeInMillis() {
        return millis;
    }

    public String getTimeKey() {
        return new DateTime(millis).toKey();
    }

    public String toString() {
        return getTimeKey();
    }
}
