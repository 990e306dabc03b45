/*
 * Hotkey handler for the algo tab that takes its frame and hotkey manager from the tab it was
 * built with and its columns from the first workspace page; refresh does nothing.
 */
package feature.algotrader;

import javax.swing.JFrame;

import jclient.AppContext;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;

public class AlgoHotkeys extends HotkeyHandler {

	@Override
	public void refresh() {
	}

	@Override
	public Columns getColumns() {
		// Hotkey columns always come from the first page of the workspace.
		return context.getWorkspace().getPage(0).getColumns();
	}

	@Override
	public JFrame getFrame() {
		return context2.getFrame();
	}

	public AlgoHotkeys(AlgoTab context2) {
		// Passes the application context and the algo-trader order source to the base handler.
		super(AppContext.instance(), trader.order.OrderSource2.ALGO_TRADER);
		this.context2 = context2;
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return context2.getHotkeyManager();
	}

	private final AlgoTab context2;

}
