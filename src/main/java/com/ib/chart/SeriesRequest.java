package com.ib.chart;

/**
 * A paced time series request; its results go to the series callback of the manager.
 */
class SeriesRequest extends ChartController {

	SeriesRequest(Object responseKey, String name, int requestId, SeriesQueryCallback callback) {
		super(responseKey, name, requestId, callback);
	}
}
