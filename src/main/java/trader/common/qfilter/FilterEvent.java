package trader.common.qfilter;

/**
 * A change of a quote filter: which filter changed and whether it is active now.
 */
public class FilterEvent
{
    private final Object source;

    private final boolean active;

    public FilterEvent(Object source, boolean active)
    {
        this.source = source;
        this.active = active;
    }

    public Object getSource()
    {
        return source;
    }

    public boolean isActive()
    {
        return active;
    }
}
