package solleza.settings;

/**
 * Time steps of charts. Steps are whole bar sizes of SettingsRegistry.
 */
public class TimeSteps
{
    /** The step of pivot point charts: one day. */
    public static final TimeStep PIVOT = new TimeStep(86400000L);

    private TimeSteps()
    {
    }

    /**
     * The step for a length in milliseconds: automatic for 0 or less, else that length rounded
     * up to a bar size.
     */
    public static TimeStep forMillis(long millis)
    {
        return millis <= 0L ? TimeStep.AUTO : new TimeStep(normalize(millis));
    }

    /**
     * Rounds a length in milliseconds up to the next bar size, in milliseconds; lengths past the
     * longest bar size stay as they are.
     */
    public static long normalize(long millis)
    {
        long seconds = (millis + 999L) / 1000L;
        Filter step = SettingsRegistry.forTime(seconds);
        if (step == null || step.getDuration() < seconds)
            return millis;
        return step.getMillis();
    }
}
