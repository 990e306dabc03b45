package veldaren;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats a duration in milliseconds as hours, minutes and seconds ("1:02:03"); durations under
 * an hour leave the hours out ("2:03"). Subclasses may format some values themselves by
 * overriding format(long); a null from it means the standard text.
 */
public class DurationFormat extends Format {
    private final int threshold;
    private final int minimumFields;

    /**
     * @param threshold the duration, in milliseconds, that subclasses compare against
     * @param minimumFields the number of fields always shown: 2 for minutes and seconds, 3 to
     *        show the hours too
     */
    public DurationFormat(final int threshold, final int minimumFields) {
        this.threshold = threshold;
        this.minimumFields = minimumFields;
    }

    public int getThreshold() {
        return threshold;
    }

    /** The text of a duration of this subclass, or null for the standard text. */
    protected StringBuffer format(final long millis) {
        return null;
    }

    public StringBuffer format(final Object value, final StringBuffer toAppendTo, final FieldPosition pos) {
        final long millis = ((Number) value).longValue();
        final StringBuffer own = format(millis);
        return toAppendTo.append(own != null ? own : standard(millis));
    }

    /** Hours, two-digit minutes and two-digit seconds; negative durations get a minus. */
    String standard(final long millis) {
        final long total = Math.abs(millis) / 1000;
        final long hours = total / 3600;
        final long minutes = total / 60 % 60;
        final long seconds = total % 60;
        final StringBuilder text = new StringBuilder(millis < 0 ? "-" : "");
        if (hours > 0 || minimumFields >= 3) {
            text.append(hours).append(':').append(minutes < 10 ? "0" : "").append(minutes);
        } else {
            text.append(minutes);
        }
        text.append(':').append(seconds < 10 ? "0" : "").append(seconds);
        return text.toString();
    }

    /** Reads "h:mm:ss" or "m:ss" back to milliseconds. */
    public Object parseObject(final String source, final ParsePosition pos) {
        final String text = source.substring(pos.getIndex()).trim();
        final boolean negative = text.startsWith("-");
        final String[] parts = (negative ? text.substring(1) : text).split(":");
        long seconds = 0;
        try {
            for (int i = 0; i < parts.length; i++) {
                seconds = seconds * 60 + Long.parseLong(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            pos.setErrorIndex(pos.getIndex());
            return null;
        }
        pos.setIndex(source.length());
        return Long.valueOf((negative ? -seconds : seconds) * 1000);
    }
}
