package solleza.settings;

import solleza.data.TimeLengthUnit;

/**
 * Limits that depend on the time period of a chart.
 */
public class PeriodLimits
{
    /**
     * Periods shorter than this let the user enter a time of day beside the date.
     */
    public static final TimePeriod TIME_INPUT_LIMIT = new TimePeriod(1, TimeLengthUnit.MONTHS);

    private PeriodLimits()
    {
    }
}
