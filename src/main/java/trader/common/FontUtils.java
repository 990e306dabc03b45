package trader.common;

import java.awt.Font;

/**
 * Font sizes relative to a base font.
 */
public class FontUtils
{
    private FontUtils()
    {
    }

    /** The font with its size changed by delta points, at least one point. */
    public static Font derive(Font base, int delta)
    {
        return base.deriveFont(Math.max(1f, base.getSize2D() + delta));
    }
}
