/*
 * Table selection provider that, when the ordinary extra selections come up empty, falls back to
 * the underlying quote table's selections and then to its chain.
 */
package pelbetec.selection;

import trader.common.ChainList;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.UnderlyingTable;

public class QuoteSelectionProvider extends TableSelectionProvider {
	private UnderlyingTable quoteTable;

	public QuoteSelectionProvider(HotkeyHandler handler, HotkeyContext host) {
		super(handler, host);
	}

	@Override
	public void addTable(SelectionProvider provider) {
		// The last UnderlyingTable added becomes the fallback source; it is still passed on, so it
		// must also be a JTable.
		if (provider instanceof UnderlyingTable) {
			quoteTable = (UnderlyingTable) provider;
		}
		super.addTable(provider);
	}

	@Override
	public SelectionItem[] getExtraSelections() {
		SelectionItem[] selections = super.getExtraSelections();

		if (selections.length == 0 && quoteTable != null) {
			selections = quoteTable.getSelections(this);
			if (selections.length == 0) {
				ChainList chain = quoteTable.getQuoteTable().getChain();
				// Only a chain of exactly one entry yields an item; a chain of 3 gives an empty
				// array.
				SelectionItem[] items = new SelectionItem[chain.size() == 1 ? 1 : 0];

				for (int i = 0; i < items.length; i++)
					items[i] = new SelectionItem(chain.get(i), this);

				selections = items;
			}
		}
		return selections;
	}
}
