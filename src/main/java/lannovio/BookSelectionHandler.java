/*
 * Transfer handler for a depth window. Only the first row of an imported selection is read; if it
 * is a ticker row with an order, the window shows that order. Hotkeys always use the book-trader
 * quote table context.
 */
package lannovio;

import javax.swing.JComponent;

import jclient.RowType;
import jclient.TickerRow;

import pelbetec.selection.HotkeyContext;

import jtable.row.RowModel;

import trader.common.data.BaseTransferHandler;

public class BookSelectionHandler extends BaseTransferHandler {

	private DepthWindow window;

	public BookSelectionHandler(DepthWindow window) {
		super(window.getContext());
		this.window = window;
	}

	@Override
	protected void importSelection(JComponent src, RowType[] selection) {
		// Needs at least one row, because index 0 is read without a length check.
		if (selection[0] instanceof TickerRow) {
			if (selection[0].getOrder() != null) {
				window.show(selection[0].getOrder());
			}
		}
	}

	@Override
	public HotkeyContext getHotkeyContext(RowModel rowModel) {
		return HotkeyContext.bookTraderQuoteTable;
	}

}
