package trader.common;

/**
 * The categories of the client's windows, under which they are listed and stored.
 */
public class WindowCategory extends ControlState
{
    public static final WindowCategory ALERTS = new WindowCategory("Alerts");

    public WindowCategory(String name)
    {
        super(name);
    }
}
