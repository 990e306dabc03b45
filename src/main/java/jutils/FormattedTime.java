package jutils;

/** A time in milliseconds that prints in the data form of DateTime. */
public class FormattedTime extends TimeValue {

    public FormattedTime(long millis) {
        super(millis);
    }

    public String toString() {
        return format(getMillis());
    }
}
