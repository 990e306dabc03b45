/*
 * Builds a ToolbarBorder from a title and actions; ToolbarBorder.buttonsFor turns the actions into
 * buttons, and framed and rightAligned pass through unchanged. createTitledBorder is the same call
 * under a second name.
 */
package trader.common;

import trader.action.ToolbarAction;

/**
 * Titled panel borders carrying action buttons; see ToolbarBorder.
 */
public class PanelBorders
{
    private PanelBorders()
    {
    }

    public static ToolbarBorder create(String title, ToolbarAction[] actions, boolean framed, boolean rightAligned)
    {
        return new ToolbarBorder(title, ToolbarBorder.buttonsFor(actions), framed, rightAligned);
    }

    public static ToolbarBorder createTitledBorder(String title, ToolbarAction[] actions, boolean framed, boolean rightAligned)
    {
        return create(title, actions, framed, rightAligned);
    }
}
