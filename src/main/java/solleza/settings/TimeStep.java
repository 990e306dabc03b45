package solleza.settings;

/**
 * The time between the points of a chart, in milliseconds; an automatic step follows the data.
 */
public class TimeStep
{
    public static final TimeStep AUTO = new TimeStep(0L);

    /** Not final: a step read back from a saved chart gets its millis from the xml. */
    private long millis;

    /** A step read back from a saved chart: its millis are read into it. */
    private TimeStep()
    {
        this(0L);
    }

    public TimeStep(long millis)
    {
        this.millis = millis;
    }

    public long getMillis()
    {
        return millis;
    }

    public boolean isAuto()
    {
        return millis <= 0L;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof TimeStep && ((TimeStep)o).millis == millis;
    }

    @Override
    public int hashCode()
    {
        return (int)(millis ^ (millis >>> 32));
    }

    @Override
    public String toString()
    {
        return isAuto() ? "auto" : millis + "ms";
    }
}
