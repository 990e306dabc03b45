package feature.search.recorder;

import java.awt.GraphicsEnvironment;

import javax.swing.UIManager;

import jutils.AdjustmentSettings;

/**
 * Sets up the look and feel of the application: the platform's own one, or the cross-platform
 * one where the platform offers none. A failure is logged and the default is kept.
 */
public class JtsMultiLookAndFeel {

    private JtsMultiLookAndFeel() {
    }

    public static void install() {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            AdjustmentSettings.logError("look and feel not installed", e);
            try {
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            } catch (Exception ex) {
                AdjustmentSettings.logError("look and feel not installed", ex);
            }
        }
    }
}
