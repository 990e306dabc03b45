package trader.workspace.predefined;

import java.awt.Rectangle;

/**
 * Where windows may be laid out on one screen.
 */
public class ScreenLayout {
    private final ScreenInfo screen;

    public ScreenLayout(ScreenInfo screen) {
        this.screen = screen;
    }

    public Rectangle getBounds() {
        return screen.getBounds();
    }

    public Rectangle getUsableBounds() {
        return screen.getUsableBounds();
    }
}
