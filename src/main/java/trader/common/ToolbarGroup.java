package trader.common;

import java.awt.Component;

/**
 * A titled group of controls along the top edge of a panel; see ToolbarBorder.
 */
public class ToolbarGroup extends ToolbarBorder
{
    public ToolbarGroup(String title, Component[] components, boolean framed, boolean rightAligned)
    {
        super(title, components, framed, rightAligned);
    }

    public static ToolbarGroup create(String title, Component[] components, boolean framed, boolean rightAligned)
    {
        return new ToolbarGroup(title, components, framed, rightAligned);
    }
}
