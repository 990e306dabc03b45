/*
 * Shows news for the selected items through the handler's showNewsSelection.
 */
package pelbetec;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

class ShowNewsExternallyHotkey implements SelectionHotkeyCallback {
    final ShowNewsExternallyAction action;

    ShowNewsExternallyHotkey(ShowNewsExternallyAction action) throws SelectionException {
        this.action = action;
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.showNewsSelection(items);
    }
}
