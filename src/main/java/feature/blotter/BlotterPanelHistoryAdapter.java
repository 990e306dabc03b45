package feature.blotter;

import jclient.Order;
import jclient.OrderListener;

import talrenex.history.HistoryAdapter;

/**
 * Feeds the blotter panel with the orders of the history and with the live order changes. Orders
 * loaded from the history are added without sorting; levels, sort order and column visibility
 * are computed once the history or a batch of changes is done.
 */
class BlotterPanelHistoryAdapter extends HistoryAdapter implements OrderListener {
	final BlotterPanel panel;

	BlotterPanelHistoryAdapter(BlotterPanel panel) {
		this.panel = panel;
	}

	@Override
	public void orderLoaded(Order order) {
		BlotterPanel.handleOrder(panel, order, true);
	}

	@Override
	public void orderChanged(Order order, boolean rescan) {
		BlotterPanel.handleOrder(panel, order, false);
	}

	@Override
	public void historyFinished() {
		BlotterPanel.updateTrailingStops(panel);
		BlotterPanel.updateLayout(panel);
	}

	public void onChangeWithFlag(Order order, boolean flag) {
		onChange(order);
	}

	public void onChange(Order order) {
		BlotterPanel.handleOrder(panel, order, false);
	}

	public void onDone() {
		BlotterPanel.updateTrailingStops(panel);
		BlotterPanel.updateLayout(panel);
	}
}
