/*
 * Deferred task that opens the contract window for one selected item's instrument through the
 * hotkey handler it was given.
 */
package pelbetec;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

class DeferredHotkeyRunnable implements Runnable {
    final HotkeyHandler handler;
    final SelectionItem item;
    final DeferredSelectionHandler owner;

    DeferredHotkeyRunnable(DeferredSelectionHandler owner, HotkeyHandler handler, SelectionItem item) {
        this.owner = owner;
        this.handler = handler;
        this.item = item;
    }

    public void run() {
        // The instrument is read only when the task runs, not when it is created.
        this.handler.showContractWindow(this.item.getInstrument());
    }
}
