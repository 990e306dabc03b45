package com.ib.chart.bridge;

import solleza.data.BarSeriesCollection;

/**
 * The bar series of a chart as the high/low renderers draw them: each series is known by the
 * display name it was added under.
 */
public class HighLowOHLCDataset extends BarSeriesCollection {

	/**
	 * @param series index of a series
	 * @return the display name the series was added under
	 */
	public String getSeriesName(int series) {
		return (String) getSeriesKey(series);
	}
}
