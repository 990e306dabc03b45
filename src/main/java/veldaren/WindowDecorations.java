package veldaren;

import java.awt.Window;

/**
 * Decorates a window: it takes its owner's icons and, when asked, is centred on its owner.
 */
public class WindowDecorations {
    private WindowDecorations() {
    }

    /**
     * @param centre whether to centre the window on its owner (or the screen)
     */
    public static void apply(final Window window, final boolean centre) {
        if (window.getOwner() != null && window.getIconImages().isEmpty()) {
            window.setIconImages(window.getOwner().getIconImages());
        }
        if (centre) {
            window.setLocationRelativeTo(window.getOwner());
        }
    }
}
