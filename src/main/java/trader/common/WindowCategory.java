package trader.common;

/**
 * The categories of the client's windows, under which they are listed and stored.
 */
public class WindowCategory
{
    public static final WindowCategory ALERTS = new WindowCategory("Alerts");

    private final String name;

    public WindowCategory(String name)
    {
        this.name = name;
    }

    /** The name the settings store this kind under. */
    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
