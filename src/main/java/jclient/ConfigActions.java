package jclient;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import feature.configure.ConfigureWindow;

import ji18n.Language;

import trader.action.ToolbarAction;

/**
 * The configuration commands of the features: an action that opens the configuration window on
 * a feature's section, and the opening itself.
 */
public class ConfigActions {

    /**
     * The action that opens the configuration on the command's section of the feature; without a
     * caption it is named by the command's text.
     */
    public ToolbarAction createAction(final String feature, final String command, String caption) {
        return new ToolbarAction(caption != null ? caption : Language.get(command)) {
            public void a(ActionEvent e) {
                openConfiguration(feature, command, null);
            }
        };
    }

    /**
     * Opens the configuration window on the section of the feature; the window is owned by the
     * main frame, whichever frame asks.
     */
    public void openConfiguration(String feature, String section, JFrame owner) {
        ConfigUtil.getWindow().showSection(section);
    }

    /** The configuration window. */
    public ConfigureWindow getConfigDialog() {
        return ConfigUtil.getWindow();
    }
}
