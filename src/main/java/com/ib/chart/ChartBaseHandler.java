package com.ib.chart;

import solleza.xml.Query;
import solleza.xml.QueryError;

import jutils.AdjustmentSettings;

/**
 * Handles the errors and messages of the queries of one paced history request: a failed query
 * fails the whole request, a message is logged.
 */
class ChartBaseHandler {

	private final ChartController controller;

	ChartBaseHandler( ChartController controller) {
		this.controller = controller;
	}

	ChartController getController() {
		return controller;
	}

	/**
	 * The request fails, naming the symbol of the query.
	 */
	public void onQueryError(Query query, QueryError err) {
		controller.fail( query.getDisplayName());
	}

	public void onMessage(String query, String txt) {
		AdjustmentSettings.log( controller + " " + query + ": " + txt); //NON-NLS
	}
}
