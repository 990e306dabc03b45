/*
 * A singleton hotkey action that resolves the hotkey handler for the source component and passes
 * the source to the handler's onCancelAllOrders, which does the rest.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

/**
 * Cancels every order of the window, after the handler's confirmation.
 */
public class CancelAllOrdersAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final CancelAllOrdersAction INSTANCE = new CancelAllOrdersAction();

    public CancelAllOrdersAction() {
        super("Cancel_All_Orders");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        // Without a handler the miss is only logged under the action's name; nothing is cancelled
        // and no exception is thrown.
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        handler.onCancelAllOrders(source);
    }
}
