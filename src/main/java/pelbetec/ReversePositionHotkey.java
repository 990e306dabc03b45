/*
 * Reverses the selected positions in one of two ways, depending on the application's precaution
 * setting. With precautions on, it wraps the items in a trading page context and calls
 * reversePositions only if the action's precaution check passes. Otherwise it calls
 * reversePosition directly.
 */
package pelbetec;

import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

class ReversePositionHotkey implements SelectionHotkeyCallback {
    final ReversePositionAction action;

    ReversePositionHotkey(ReversePositionAction action) throws SelectionException {
        this.action = action;
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        if (HotkeyAction.getAppContext().isPrecautionEnabled()) {
            SelectionContext portInfo = new SelectionContext(items, HotkeyContext.tradingPage, items);
            if (this.action.passesPrecautions(portInfo)) {
                handler.reversePositions(this.action, items);
                return;
            }
            // A failed precaution check drops the request without any fallback.
            return;
        }
        handler.reversePosition(this.action, items);
    }
}
