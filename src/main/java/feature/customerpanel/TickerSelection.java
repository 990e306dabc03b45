package feature.customerpanel;

import java.util.ArrayList;
import java.util.List;

import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * Selection of a ticker item: its record, once it has arrived, on the trading page.
 */
class TickerSelection implements SelectionModel {
	final QuoteItem ticker;
	private final List listeners = new ArrayList();

	TickerSelection(QuoteItem ticker) {
		this.ticker = ticker;
	}

	public SelectionItem[] getSelections() {
		if (!ticker.hasRecord())
			return new SelectionItem[0];
		return new SelectionItem[] { new SelectionItem(ticker.getRecord(), this) };
	}

	/**
	 * A single label has no table whose focus counts.
	 */
	public SelectionProvider getFocusedSelectable() {
		return null;
	}

	public HotkeyContext getSelectionHost() {
		return HotkeyContext.tradingPage;
	}

	public HotkeyHandler getHotkey() {
		return ticker.getHotkeyHandler();
	}

	public void addListener(SelectionListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(SelectionListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The selection changes only when the record arrives.
	 */
	void fireSelectionChanged() {
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++)
			((SelectionListener) copy[i]).selectionChanged(getSelection());
	}
}
