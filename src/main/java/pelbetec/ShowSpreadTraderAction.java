/*
 * Applies the spread flavor to the selection in one step. invoke passes this action to
 * runOnSelection, and onSelection hands every selected item at once to the hotkey handler's
 * applySpreadFlavor.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the spread trader for the selected contracts, or for the default spread with none.
 */
public class ShowSpreadTraderAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final ShowSpreadTraderAction INSTANCE = new ShowSpreadTraderAction();

    public ShowSpreadTraderAction() {
        super("Spread_Trader");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.applySpreadFlavor(items);
    }
}
