/*
 * Asks the hotkey handler found above the source component to move focus to its search control;
 * with no handler, it logs an error and returns.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

/**
 * Moves the focus to the window's contract search field.
 */
public class ContractSearchAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ContractSearchAction INSTANCE = new ContractSearchAction();

    public ContractSearchAction() {
        super("Contract_Search");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        // Null when no ancestor or popup invoker is a HotkeyTarget with a handler.
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        handler.onActivateSearchControl();
    }
}
