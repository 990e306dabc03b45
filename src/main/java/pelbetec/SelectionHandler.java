package pelbetec;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Work done once with all selected items, for actions outside this package; see
 * HotkeyAction.runOnSelection.
 */
public interface SelectionHandler {
    void handleSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException;
}
