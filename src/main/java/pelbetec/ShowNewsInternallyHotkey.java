/*
 * Shows news for the selected items through the handler's showNews.
 */
package pelbetec;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

class ShowNewsInternallyHotkey implements SelectionHotkeyCallback {
    final ShowNewsInternallyAction action;

    ShowNewsInternallyHotkey(ShowNewsInternallyAction action) throws SelectionException {
        this.action = action;
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.showNews(items);
    }
}
