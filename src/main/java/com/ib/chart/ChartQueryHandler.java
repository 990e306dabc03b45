package com.ib.chart;

import solleza.xml.Query;
import solleza.xml.QueryError;

/**
 * Chart query handler.
 * Query errors and messages are also passed to the controller's notifier.
 */
class ChartQueryHandler extends ChartBaseHandler {

	ChartQueryHandler( ChartController controller) {
		super( controller);
	}
	
	/**
	 * Shows the error text through the controller's notifier first, then still runs the base error
	 * handling.
	 */
	@Override
	public void onQueryError(Query query, QueryError err) {
		getController().getNotifier().showMessage( getController(), err.getMessage());
		super.onQueryError(query, err);
	}
	
	/**
	 * Shows the message text to the user, then passes it on to the base handler unchanged.
	 */
	@Override
	public void onMessage(String query, String txt) {
		getController().getNotifier().showMessage( getController(), txt);
		super.onMessage(query, txt);
	}
}
