package trader.common;

/**
 * The state a client window is opened with, named: the category or link group whose settings it
 * takes. DEFAULT is that of windows without one of their own.
 */
public class ControlState
{
    public static final ControlState DEFAULT = new ControlState("Default");

    private final String name;

    public ControlState(String name)
    {
        this.name = name;
    }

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
