package trader.common;

import java.awt.Component;

/**
 * A titled group of controls along the top edge of a panel, used as its caption; see
 * ToolbarBorder.
 */
public class CaptionBorder extends ToolbarBorder
{
    public CaptionBorder(String title, Component[] components, boolean framed, boolean rightAligned)
    {
        super(title, components, framed, rightAligned);
    }

    public static CaptionBorder create(String title, Component[] components, boolean framed, boolean rightAligned)
    {
        return new CaptionBorder(title, components, framed, rightAligned);
    }
}
