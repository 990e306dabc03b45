package feature.blotter;

import jclient.Order;

import talrenex.history.HistoryAdapter;
import talrenex.history.HistoryEvent;

/**
 * An adapter that forwards the order history to a {@link BlotterPanel}: loaded orders are added
 * without sorting, changed ones with it; the start and the end of the history refresh the panel,
 * and each event goes on to the session's history manager.
 */
class BlotterHistoryAdapter extends HistoryAdapter {
	final BlotterPanel blotter;
	
	BlotterHistoryAdapter(BlotterPanel tablePanel) {
		this.blotter = tablePanel;
	}
	
	@Override
	public void orderChanged(Order o, boolean rescan) {
		BlotterPanel.handleOrder(blotter, o, false);
	}
	
	@Override
	public void orderLoaded(Order order) {
		BlotterPanel.handleOrder(blotter, order, true);
	}
	
	@Override
	public void historyStarted() {
		BlotterPanel.refreshAll(blotter);
	}
	
	@Override
	public void historyFinished() {
		BlotterPanel.refreshAll(blotter);
	}
	
	@Override
	public void eventReceived(HistoryEvent event) {
		BlotterPanel.clientOf(blotter).getFeatures().getHistoryManager().eventReceived(event);
	}
}
