package veldaren.plaf;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Switches the palette and repaints a window in it.
 */
public class PaletteManager {
    private PaletteManager() {
    }

    /**
     * Makes the palette current and, when that changed it, updates the window's components to it.
     */
    public static void applyPalette(final Window window, final String paletteName) {
        if (Theme.setPalette(paletteName) && window != null) {
            SwingUtilities.updateComponentTreeUI(window);
            window.repaint();
        }
    }
}
