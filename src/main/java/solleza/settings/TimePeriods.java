package solleza.settings;

import solleza.data.TimeLengthUnit;

/**
 * The time periods charts offer by default.
 */
public class TimePeriods
{
    public static final TimePeriod ONE_DAY = new TimePeriod(1, TimeLengthUnit.DAYS);
    public static final TimePeriod TWO_DAYS = new TimePeriod(2, TimeLengthUnit.DAYS);
    public static final TimePeriod ONE_WEEK = new TimePeriod(1, TimeLengthUnit.WEEKS);
    public static final TimePeriod TWO_WEEKS = new TimePeriod(2, TimeLengthUnit.WEEKS);
    public static final TimePeriod ONE_MONTH = new TimePeriod(1, TimeLengthUnit.MONTHS);
    public static final TimePeriod THREE_MONTHS = new TimePeriod(3, TimeLengthUnit.MONTHS);
    public static final TimePeriod SIX_MONTHS = new TimePeriod(6, TimeLengthUnit.MONTHS);
    public static final TimePeriod ONE_YEAR = new TimePeriod(1, TimeLengthUnit.YEARS);
    public static final TimePeriod TWO_YEARS = new TimePeriod(2, TimeLengthUnit.YEARS);
    public static final TimePeriod FIVE_YEARS = new TimePeriod(5, TimeLengthUnit.YEARS);

    public static final TimePeriod DEFAULT = ONE_DAY;
    public static final TimePeriod DEFAULT_PERIOD = ONE_DAY;
    /** Period of a kind of data read from daily values. */
    public static final TimePeriod FLAG_SET_PERIOD = ONE_YEAR;
    /** Period of a kind of data read from intraday values. */
    public static final TimePeriod FLAG_CLEAR_PERIOD = ONE_DAY;

    private static final TimePeriod[] DAILY = {
        ONE_MONTH, THREE_MONTHS, SIX_MONTHS, ONE_YEAR, TWO_YEARS, FIVE_YEARS
    };
    private static final TimePeriod[] ALL = {
        ONE_DAY, TWO_DAYS, ONE_WEEK, TWO_WEEKS, ONE_MONTH, THREE_MONTHS, SIX_MONTHS, ONE_YEAR, TWO_YEARS, FIVE_YEARS
    };

    private TimePeriods()
    {
    }

    /**
     * With daily set, only the periods of a month or longer; a fresh array on each call.
     */
    public static TimePeriod[] listFor(boolean daily)
    {
        return (daily ? DAILY : ALL).clone();
    }
}
