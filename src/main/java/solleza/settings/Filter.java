package solleza.settings;

/**
 * One query step (bar size) of SettingsRegistry: an id, the name that queries carry, and the
 * duration in seconds. The step with a null name is the custom default, which has no duration.
 */
public abstract class Filter extends Granularity
{
    private final int id;
    private final String name;
    private final long duration;
    private final boolean available;

    protected Filter(int id, String name, long duration)
    {
        this(id, name, duration, true);
    }

    protected Filter(int id, String name, long duration, boolean available)
    {
        this.id = id;
        this.name = name;
        this.duration = duration;
        this.available = available;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public long getDuration()
    {
        return duration;
    }

    public long getMillis()
    {
        return duration * 1000L;
    }

    @Override
    public boolean isCustom()
    {
        return name == null;
    }

    public boolean isAvailable()
    {
        return available;
    }

    @Override
    public String toString()
    {
        return name == null ? "" : name;
    }
}
