/*
 * Finds the hotkey handler of the component where the key was pressed and asks it to recenter. If
 * no handler is found, it logs an error and does nothing.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

/**
 * Centres the book of the window on the last price.
 */
public class RecenterAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final RecenterAction INSTANCE = new RecenterAction();

    public RecenterAction() {
        super("Recenter");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        // Without this check, the onRecenter call below would throw a NullPointerException.
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        handler.onRecenter();
    }
}
