package lannovio;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

/**
 * The hotkeys of a market depth window: its orders are tagged MKT_DEPTH and go to the order
 * service; the keys and columns are those of the window's book config.
 */
public class DepthHotkeyHandler extends HotkeyHandler {
	private final BaseBookWindow book;
	private final Columns columns;

	/**
	 * @param book    the window controller whose window the hotkeys act in
	 * @param columns the columns of the window's book table
	 */
	public DepthHotkeyHandler(BaseBookWindow book, Columns columns) {
		super(book.getContext(), OrderSource2.MKT_DEPTH);
		this.book = book;
		this.columns = columns;
	}

	@Override
	public JFrame getFrame() {
		return book.getWindow().getFrame();
	}

	@Override
	public void refresh() {
		book.getWindow().refresh();
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return book.getHotkeyMgr();
	}

	@Override
	public Columns getColumns() {
		return columns;
	}
}
