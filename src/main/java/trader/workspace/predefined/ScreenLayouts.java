package trader.workspace.predefined;

import java.awt.Rectangle;

/**
 * Gives the layout of the screen on which a window mostly lies.
 */
public class ScreenLayouts {
    private static ScreenLayouts instance;

    private final ScreenRegistry registry;

    ScreenLayouts(ScreenRegistry registry) {
        this.registry = registry;
    }

    public static synchronized ScreenLayouts getInstance() {
        if (instance == null) {
            instance = new ScreenLayouts(ScreenRegistry.getInstance());
        }
        return instance;
    }

    /** The layout of the screen that the bounds cover most, the default screen where none. */
    public ScreenLayout forBounds(Rectangle bounds) {
        return new ScreenLayout(registry.findScreen(bounds, true));
    }
}
