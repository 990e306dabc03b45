package pelbetec;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Callback run once with all items of a selection.
 */
interface SelectionHotkeyCallback {
    void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException;
}
