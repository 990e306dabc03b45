/*
 * Hands the selection at the source to the hotkey handler. invoke passes this action to
 * runOnSelection, which calls onSelection with the selected items.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Adds the selected contracts to the fundamentals window, or shows it with none selected.
 */
public class ShowFundamentalsAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final ShowFundamentalsAction INSTANCE = new ShowFundamentalsAction();

    public ShowFundamentalsAction() {
        super("Fundamentals");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        // All items go to the handler's addToTicket in one call, not one at a time.
        handler.addToTicket(items);
    }
}
