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
            installClientColors();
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
        installClientColors();
    }

    /** The client's own colour keys, taken from the colours of the look and feel in use. */
    private static void installClientColors() {
        putColor("ListItemHeader.background", "TableHeader.background");
        putColor("ListItemHeader.foreground", "TableHeader.foreground");
        putColor("TraderDashboard.noChange", "Label.foreground");
        putColor("ChartMenu.background", "Menu.background");
        putColor("ChartMenu.gradientBegin", "Menu.background");
        putColor("ChartMenu.gradientEnd", "Panel.background");
    }

    private static void putColor(String key, String sourceKey) {
        if (UIManager.getColor(key) == null) {
            UIManager.put(key, UIManager.getColor(sourceKey));
        }
    }
}
