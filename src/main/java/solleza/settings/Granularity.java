package solleza.settings;

/**
 * A bar size choice of a chart. Regular steps are bars of a fixed duration in seconds; the
 * custom default step has no duration of its own and shows no bars.
 */
public abstract class Granularity
{
    /**
     * Bar duration in seconds, 0 for the custom default step.
     */
    public abstract long getDuration();

    public abstract boolean isCustom();

    /**
     * Bar duration in milliseconds, 0 for the custom default step.
     */
    public long getMillis()
    {
        return getDuration() * 1000L;
    }

    /**
     * True for a regular step of fixed duration.
     */
    public boolean isBars()
    {
        return !isCustom() && getDuration() > 0;
    }
}
