package trader.workspace.predefined;

import java.awt.Rectangle;

/**
 * One screen of the desktop: its bounds and the part of them that windows may use, without the
 * task bars.
 */
public class ScreenInfo {
    private final Rectangle bounds;
    private final Rectangle usableBounds;

    public ScreenInfo(Rectangle bounds, Rectangle usableBounds) {
        this.bounds = new Rectangle(bounds);
        this.usableBounds = new Rectangle(usableBounds);
    }

    public Rectangle getBounds() {
        return new Rectangle(bounds);
    }

    public Rectangle getUsableBounds() {
        return new Rectangle(usableBounds);
    }

    /** The area that the rectangle covers on this screen. */
    long overlap(Rectangle r) {
        Rectangle common = bounds.intersection(r);
        return common.isEmpty() ? 0 : (long) common.width * common.height;
    }
}
