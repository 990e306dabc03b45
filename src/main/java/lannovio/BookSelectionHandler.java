package lannovio;

import javax.swing.JComponent;

import jclient.RowType;
import jclient.TickerRow;

import pelbetec.selection.HotkeyContext;

import jtable.row.RowTableModel;

public class BookSelectionHandler extends trader.common.data.db {

	private DepthWindow window;

	public BookSelectionHandler(DepthWindow window) {
		super(window.e());
		this.window = window;
	}

	@Override
	protected void a(JComponent src, RowType[] selection) {
		if (selection[0] instanceof TickerRow) {
			if (selection[0].getOrder() != null) {
				window.show(selection[0].getOrder());
			}
		}
	}

	@Override
	public HotkeyContext a(RowTableModel rowModel) {
		return HotkeyContext.bookTraderQuoteTable;
	}

}
