package solleza.settings;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

/**
 * One query step (bar size) of SettingsRegistry: an id, the name that queries carry, and the
 * duration in seconds. The step with a null name is the custom default, which has no duration.
 */
public class Filter extends Granularity implements IReadResolvable, DontObfuscate
{
    /** Not final: a step written to xml is read back by its id (see readResolve). */
    private int id;
    private final String name;
    private final long duration;
    private final boolean available;

    /** The step as xml makes it before it is read: it stands for the step of the id it reads. */
    protected Filter()
    {
        this(0, null, 0L);
    }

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

    /** A step read from xml stands for the registry's step of its id. */
    public Object readResolve()
    {
        Filter step = SettingsRegistry.byId(id);
        return step != null ? step : this;
    }

    @Override
    public String toString()
    {
        return name == null ? "" : name;
    }
}
