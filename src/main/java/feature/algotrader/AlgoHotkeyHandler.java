/*
 * Takes the items selected in a window and makes them that window's active contract through
 * setActiveContract.
 */
package feature.algotrader;

import pelbetec.SelectionException;
import pelbetec.SelectionHandler;
import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Receive selections made in this window.
 */
class AlgoHotkeyHandler implements SelectionHandler {

	final ShowAlgoTraderAction action;

	AlgoHotkeyHandler(ShowAlgoTraderAction action) {
		this.action = action;
	}

	/**
	 * Any SelectionException from setActiveContract passes straight to the caller.
	 */
	public void handleSelection(HotkeyHandler window, SelectionItem[] items) throws SelectionException {
		window.setActiveContract(items);
	}
}
