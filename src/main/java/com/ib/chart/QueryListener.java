package com.ib.chart;

import solleza.xml.QueryList;
import solleza.xml.ResultSet;

/**
 * Callback interface for query list events.
 * 
 */
public interface QueryListener {
	
	/**
	 * Callback to process the result set.
	 * 
	 * @param origin original query list
	 * @param resultSet result set
	 */
	void onResultSet(QueryList origin, ResultSet resultSet);
	
	/**
	 * Completion and failure are reported per controller; a failure also names the affected
	 * symbol.
	 */
	void onQueryCompleted(ChartController handle);
	
	void onQueryFailed(ChartController handle, String symbol);

	/**
	 * A query error or message of the request: logged.
	 */
	default void showMessage(ChartController handle, String text) {
		jutils.AdjustmentSettings.log(handle + ": " + text); //NON-NLS
	}

}
