package trader.common;

/**
 * The kinds of window a window controller manages.
 */
public class WindowKind
{
    public static final WindowKind CLICK_TRADER = new WindowKind("ClickTrader");

    private final String name;

    public WindowKind(String name)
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
