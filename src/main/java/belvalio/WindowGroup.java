package belvalio;

/**
 * A group of windows that follow each other's contract selection, as kept in the window settings.
 * It is the window group of trader.common under the name the settings use; groups are equal by id
 * across both names.
 */
public class WindowGroup extends trader.common.WindowGroup
{
    public static final WindowGroup GROUP_NONE = new WindowGroup(0, "None");

    public static final WindowGroup TOOLS = new WindowGroup(-1, "Tools");

    /** For the settings file, which fills in the fields it kept. */
    private WindowGroup() {
        this(0, null);
    }

    public WindowGroup(int id, String name)
    {
        super(id, name);
    }
}
