/*
 * A singleton hotkey action that finds the hotkey handler for the source component and leaves the
 * work to that handler's onAddFundamentals.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

/**
 * Adds the fundamentals columns to the window.
 */
public class AddFundamentalsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final AddFundamentalsAction INSTANCE = new AddFundamentalsAction();

    public AddFundamentalsAction() {
        super("Add_Fundamentals");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        // With no handler there is no window to act on, so the miss is only logged under the
        // action's name and no exception reaches the caller.
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        handler.onAddFundamentals();
    }
}
