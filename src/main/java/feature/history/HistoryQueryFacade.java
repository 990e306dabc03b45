package feature.history;

import jclient.AppContext;
import jclient.Order;

import jutils.AdjustmentSettings;

import talrenex.history.HistoryAdapter;

/**
 * The query of the private "query" hotkey: it replays the order history of the session and logs
 * each order it holds, then how many there were.
 */
public class HistoryQueryFacade extends HistoryAdapter {

	private int count;

	/** Runs the query at once, against the session's orders. */
	public HistoryQueryFacade(AppContext context) {
		context.getOrderManager().replayHistory(this);
	}

	@Override
	public void historyStarted() {
		count = 0;
		AdjustmentSettings.log("order history query started");
	}

	@Override
	public void orderLoaded(Order order) {
		count++;
		AdjustmentSettings.log("order history: " + order);
	}

	@Override
	public void historyFinished() {
		AdjustmentSettings.log("order history query finished, " + count + " orders");
	}
}
