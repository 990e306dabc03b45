/*
 * Adds all selected items to the hotkey handler, which runs the market depth hotkey.
 */
package pelbetec;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

class MarketDepthHotkey implements SelectionHotkeyCallback {
    final MarketDepthAction action;

    MarketDepthHotkey(MarketDepthAction action) throws SelectionException {
        this.action = action;
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.addItems(items);
    }
}
