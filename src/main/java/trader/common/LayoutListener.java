package trader.common;

import trader.action.ToolbarAction;

/**
 * The action buttons shown along the top edge of a layout panel; see ToolbarBorder.
 */
public class LayoutListener extends ToolbarBorder
{
    public LayoutListener(ToolbarAction[] actions, boolean framed, boolean rightAligned)
    {
        super(null, buttonsFor(actions), framed, rightAligned);
    }

    public static LayoutListener create(ToolbarAction[] actions, boolean framed, boolean rightAligned)
    {
        return new LayoutListener(actions, framed, rightAligned);
    }
}
