package jutils;

import java.awt.Window;

/** Window settings of the small tool dialogs. */
public class WindowUtils {

    /** A floating window stays above the other windows of the client. */
    public static void setFloating(Window w, boolean floating) {
        try {
            w.setAlwaysOnTop(floating);
        } catch (SecurityException e) {
            AdjustmentSettings.logWarning("can't float window: " + e);
        }
    }

    /** Sizes the window to its content, optionally lets it be resized, and centers it. */
    public static void configure(Window w, boolean resizable) {
        if (w instanceof java.awt.Dialog) {
            ((java.awt.Dialog) w).setResizable(resizable);
        } else if (w instanceof java.awt.Frame) {
            ((java.awt.Frame) w).setResizable(resizable);
        }
        w.pack();
        AdjustmentSettings.center(w);
    }
}
