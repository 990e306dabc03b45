package trader.common;

import trader.action.ToolbarAction;

/**
 * The action buttons shown along the top edge of a layout panel; see ToolbarBorder.
 */
public class ActionBarBorder extends ToolbarBorder
{
    public ActionBarBorder(ToolbarAction[] actions, boolean framed, boolean rightAligned)
    {
        super(null, buttonsFor(actions), framed, rightAligned);
    }

    public static ActionBarBorder create(ToolbarAction[] actions, boolean framed, boolean rightAligned)
    {
        return new ActionBarBorder(actions, framed, rightAligned);
    }
}
