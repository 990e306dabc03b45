package veldaren.plaf;

import java.awt.Window;

/**
 * Applies the palette chosen at login to every open window.
 */
public class PaletteSwitcher {
    private PaletteSwitcher() {
    }

    /**
     * The given window is updated first; the others follow when the palette changed.
     */
    public static void apply(final Window window, final String paletteName) {
        final String before = Theme.getCurrentPalette();
        PaletteManager.applyPalette(window, paletteName);
        if (!before.equals(Theme.getCurrentPalette())) {
            final Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i] != window) {
                    javax.swing.SwingUtilities.updateComponentTreeUI(windows[i]);
                }
            }
        }
    }
}
