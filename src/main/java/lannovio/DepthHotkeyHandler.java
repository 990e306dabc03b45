package lannovio;

import javax.swing.JFrame;

import jclient.OrderCreator;

import jcolumn.Columns;

import feature.blotter.OrderEntryPanel;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionItem;

import syvivio.OrderTypes;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;
import trader.order.TransmitKey;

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

	/**
	 * A level of the book (DepthSelectionItem) stages a limit order at its price and size, held
	 * for the window's Transmit; any other selection makes the default order.
	 */
	@Override
	public void createSideOrder(SelectionItem[] items, char side) {
		if (items.length == 0 || !(items[0] instanceof DepthSelectionItem)) {
			super.createSideOrder(items, side);
			return;
		}
		DepthSelectionItem level = (DepthSelectionItem) items[0];
		OrderCreator creator = new OrderCreator(getOrderSource());
		creator.setSide(side);
		creator.setAlert(true);
		creator.setOrderType(OrderTypes.LIMIT);
		creator.setLimitPrice(level.getPrice());
		creator.setQuantity(level.getQuantity());
		OrderEntryPanel.configureOrder(creator, getOrderSource().getLabel());
		transmit(creator, level.getInstrument(), TransmitKey.DEFAULT);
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
