package feature.blotter;

import jclient.Order;

import talrenex.history.HistoryAdapter;
import talrenex.history.HistoryEvent;

/**
 * An adapter that forwards history events to a {@link FieldSource}.
 */
class BlotterHistoryAdapter extends HistoryAdapter {
	final FieldSource blotter;
	
	BlotterHistoryAdapter(FieldSource tablePanel) {
		this.blotter = tablePanel;
	}
	
	@Override
	public void orderChanged(Order o, boolean rescan) {
		blotter.onOrder(o, rescan);
	}
	
	@Override
	public void orderLoaded(Order order) {
		blotter.onHistoryOrder(order);
	}
	
	@Override
	public void historyStarted() {
		FieldSource.refreshAll(blotter);
	}
	
	@Override
	public void historyFinished() {
		FieldSource.refreshAll(blotter);
	}
	
	@Override
	public void eventReceived(HistoryEvent event) {
		FieldSource.historyHandlerOf(blotter).handle(event);
	}
}
