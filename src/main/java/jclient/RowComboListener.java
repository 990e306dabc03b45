/*
 * Opens a combo from a table row, with the checks taken in order. An instrument opens its combo by
 * symbol, exchange and currency. Otherwise a non-placeholder row shows a ComboWindow with the
 * ascending flag, a placeholder header row shows a message, and any other placeholder row is
 * reported as a bug.
 */
package jclient;

import jalrorio.ComboWindow;
import jalrorio.data.ComboRequests;
import jalrorio.proxy.ComboProxy;

import veldaren.table.HeaderRow;

import jutils.AdjustmentSettings;

import ji18n.Language;

class RowComboListener implements RowHandler {
	final TradingMenu owner;
	final boolean ascending;

	RowComboListener(TradingMenu component, boolean aDirection) {
		owner = component;
		ascending = aDirection;
	}

	public void onRow(Instrument2 i, Locator item, RowType row) {

		if (i != null) {
			ComboRequests.openCombo(i.getSymbol(), i.getExchange(), i.getCurrency(), item, owner.getWindow());
			return;
		}
		if (!row.isPlaceholder()) {
			ComboWindow.show(new ComboProxy(owner.getWindow(), item), ascending);
			return;
		}
		if (row instanceof HeaderRow) {
			String err2 = Language.getText("NoComboOnHeaderRow");
			AdjustmentSettings.showMessage(owner.getWindow(), err2);
			return;
		}
		String message = "table row should not be in use";
		AdjustmentSettings.reportBug(message);
	}
}
