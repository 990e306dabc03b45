/*
 * Asks the hotkey handler found above the source component to show its configuration panel; with
 * no handler, it logs an error and does nothing.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the configuration, where the order defaults are set.
 */
public class ConfigureOrderDefaultsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ConfigureOrderDefaultsAction INSTANCE = new ConfigureOrderDefaultsAction();

    public ConfigureOrderDefaultsAction() {
        super("Configure_Order_Defaults");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        // Walks up from source, through popup invokers, to the nearest HotkeyTarget that has a
        // handler.
        HotkeyHandler handler = findHotkeyHandler(source);
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        handler.showConfigPanel();
    }
}
