package trader.common;

/**
 * A group of windows that follow each other's contract selection. GROUP_NONE links to no other
 * window; TOOLS is the group of the tool windows.
 */
public class WindowGroup extends ControlState
{
    public static final WindowGroup GROUP_NONE = new WindowGroup(0, "None");

    public static final WindowGroup TOOLS = new WindowGroup(-1, "Tools");

    // not final: the settings file fills it in
    private int id;

    public WindowGroup(int id, String name)
    {
        super(name);
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    /** Whether windows of this group follow each other. */
    public boolean isLinked()
    {
        return id > 0;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof WindowGroup && ((WindowGroup) o).id == id;
    }

    @Override
    public int hashCode()
    {
        return id;
    }

}
