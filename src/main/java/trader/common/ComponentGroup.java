package trader.common;

import java.awt.Component;

/**
 * A titled group of controls along the top edge of a panel; see ToolbarBorder.
 */
public class ComponentGroup extends ToolbarBorder
{
    public ComponentGroup(String title, Component[] components, boolean framed, boolean rightAligned)
    {
        super(title, components, framed, rightAligned);
    }

    public static ComponentGroup create(String title, Component[] components, boolean framed, boolean rightAligned)
    {
        return new ComponentGroup(title, components, framed, rightAligned);
    }
}
