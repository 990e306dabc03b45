package trader.common.composite;

import java.io.Serializable;

/**
 * A part of a composite panel layout: its id, the name shown for it (a tab or group title) and its
 * description, and how it is displayed.
 */
public class ComponentElement implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** Whether and how an element shows in its panel. */
    public enum DisplayMode
    {
        SHOW_ENABLED, SHOW_DISABLED, DO_NOT_SHOW
    }

    private final String id;

    private final String name;

    private final Object description;

    private DisplayMode displayMode = DisplayMode.SHOW_ENABLED;

    public ComponentElement(String id, String name, Object description)
    {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public Object getDescription()
    {
        return description;
    }

    public DisplayMode getDisplayMode()
    {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode mode)
    {
        this.displayMode = mode;
    }

    public boolean isShown()
    {
        return displayMode != DisplayMode.DO_NOT_SHOW;
    }

    public boolean isEnabled()
    {
        return displayMode == DisplayMode.SHOW_ENABLED;
    }

    @Override
    public String toString()
    {
        return name != null ? name : String.valueOf(id);
    }
}
