package jclient;

import belvalio.TraderSettings;
import belvalio.UISettings;

/**
 * Hands out the parts of the user's settings that the trading windows read and change: the
 * display settings of the windows and the trader's settings.
 */
public class SettingsManager {

    private final AppContext context;

    public SettingsManager(AppContext context) {
        this.context = context;
    }

    /** The display settings of the windows (quote panel mode, layouts, colors). */
    public UISettings getSettings() {
        return context.getSettings().getUi();
    }

    /** The trader's settings. */
    public TraderSettings getTraderSettings() {
        return context.getSettings().getTraderSettings();
    }

    /** Opens the configuration window on the section of the feature, for the frame that asks. */
    public void show(String feature, String section, javax.swing.JFrame owner) {
        context.getActionRegistry().openConfiguration(feature, section, owner);
    }
}
