package trader.common;

import trader.action.ToolbarAction;

/**
 * Makes the titled border of a panel that carries its action buttons; see ToolbarBorder.
 */
public class ActionBorderFactory
{
    private ActionBorderFactory()
    {
    }

    public static ToolbarBorder create(String title, ToolbarAction[] actions, boolean framed, boolean rightAligned)
    {
        return PanelBorders.create(title, actions, framed, rightAligned);
    }
}
