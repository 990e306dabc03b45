package solleza.settings;

import mivalia.INative;

import solleza.data.TimeLengthUnit;
import solleza.xml.Query;

/**
 * The time length a chart covers, a count of one unit such as "3 D" or "1 Y". Periods compare
 * and order by their length in milliseconds; toString gives the text that parse reads back.
 */
public class TimePeriod implements Comparable, INative
{
    /**
     * At most this many bars are asked for the shortest bar size of a period.
     */
    private static final long MAX_BARS = 2000L;
    /**
     * The longest bar size keeps at least this many bars in the period.
     */
    private static final long MIN_BARS = 10L;

    private final int count;
    private final TimeLengthUnit unit;

    public TimePeriod(int count, TimeLengthUnit unit)
    {
        this.count = count;
        this.unit = unit;
    }

    /**
     * The period as xml reads it back from its text (see toNativeString); the default period for
     * a text that parse does not read.
     */
    private TimePeriod(String text)
    {
        this(parse(text) != null ? parse(text) : TimePeriods.DEFAULT_PERIOD);
    }

    private TimePeriod(TimePeriod period)
    {
        this(period.count, period.unit);
    }

    /**
     * Reads "count unit", with or without the space and in either case, for example "3 D" or
     * "1y". Returns null for text that is not a positive count followed by a unit letter.
     */
    public static TimePeriod parse(String s)
    {
        if (s == null)
            return null;
        String text = s.trim();
        TimeLengthUnit unit = TimeLengthUnit.fromTimeLength(text);
        if (unit == null)
            return null;
        String number = text.substring(0, text.length() - 1).trim();
        if (number.length() == 0 || number.length() > 9)
            return null;
        for (int i = 0; i < number.length(); i++)
        {
            if (!Character.isDigit(number.charAt(i)))
                return null;
        }
        int count = Integer.parseInt(number);
        return count > 0 ? new TimePeriod(count, unit) : null;
    }

    public int getCount()
    {
        return count;
    }

    public TimeLengthUnit getUnit()
    {
        return unit;
    }

    public long getMillis()
    {
        return unit.toMillis(count);
    }

    public long getDurationMillis()
    {
        return getMillis();
    }

    /**
     * Sets the query's time length to this period, ending at endMillis when that is set (0 keeps
     * the end time the query has).
     */
    public void applyTo(long endMillis, Query query)
    {
        query.setTimeLength(toString());
        if (endMillis > 0L)
            query.setEndMillis(endMillis);
    }

    /**
     * The shortest bar size that keeps the period within MAX_BARS bars.
     */
    public Granularity getPrimaryGranularity()
    {
        return SettingsRegistry.forTime(getMillis() / 1000L / MAX_BARS);
    }

    /**
     * The first bar size too long for the period; bar sizes below it fit.
     */
    public Granularity getSecondaryGranularity()
    {
        return SettingsRegistry.forTime(getMillis() / 1000L / MIN_BARS);
    }

    public int compareTo(TimePeriod other)
    {
        long a = getMillis();
        long b = other.getMillis();
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public int compareTo(Object o)
    {
        return compareTo((TimePeriod)o);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof TimePeriod))
            return false;
        TimePeriod other = (TimePeriod)o;
        return count == other.count && unit == other.unit;
    }

    @Override
    public int hashCode()
    {
        return count * 31 + unit.hashCode();
    }

    @Override
    public String toString()
    {
        return count + " " + unit.getLetter();
    }

    /** The text xml keeps the period as, which parse reads back. */
    public String toNativeString()
    {
        return toString();
    }
}
