/*
 * A hotkey action with no shared instance that requires the source's hotkey handler to be an
 * OrderHotkeyHandler, then passes itself and the selection at the source to that handler's
 * cancelSubOrder.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import norveza.OrderHotkeyHandler;

import trader.common.hotkey.HotkeyHandler;

/**
 * Cancels the attached order of the selected book trader order. Only the book trader does this.
 */
public class CancelSubOrderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public CancelSubOrderAction() {
        super("CancelSubOrder");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        // The instanceof test also rejects a null handler; any other window gets a warning naming
        // the action, and nothing is cancelled.
        if (!(handler instanceof OrderHotkeyHandler)) {
            AdjustmentSettings.warn(getName() + " works in the book trader only");
            return;
        }
        ((OrderHotkeyHandler) handler).cancelSubOrder(this, selectionAt(source));
    }
}
