package trader.common.data;

/**
 * A set of data a filter works on, which can be switched off; filters accept nothing while
 * their set is off.
 */
public class DataSet
{
    private final String name;

    private volatile boolean enabled = true;

    public DataSet(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
