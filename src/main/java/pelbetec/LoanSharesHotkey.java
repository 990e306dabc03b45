/*
 * Passes its loan shares action together with the selected items to the hotkey handler.
 */
package pelbetec;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

class LoanSharesHotkey implements SelectionHotkeyCallback {
    final LoanSharesAction action;

    LoanSharesHotkey(LoanSharesAction action) throws SelectionException {
        this.action = action;
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.loanShares(this.action, items);
    }
}
