package jutils;

import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/** The look and tool tip settings the client starts with. */
public class UiSetup {

    /** The tool tip delay, milliseconds. */
    public static final int TOOLTIP_DELAY = 500;

    public static void init() {
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception e) {
            AdjustmentSettings.logWarning("can't set the look and feel: " + e);
        }
        ToolTipManager.sharedInstance().setInitialDelay(TOOLTIP_DELAY);
    }
}
