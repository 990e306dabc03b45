package trader.common;

import java.awt.Rectangle;

/**
 * Where a window of a window controller opens: its bounds, or its default place where there are
 * none.
 */
public class WindowPlacement
{
    private final Rectangle bounds;

    public WindowPlacement(Rectangle bounds)
    {
        this.bounds = bounds == null ? null : new Rectangle(bounds);
    }

    /** A copy of the bounds, null for the default place. */
    public Rectangle getBounds()
    {
        return bounds == null ? null : new Rectangle(bounds);
    }
}
