package com.ib.chart;

import cybezo.settings.ChartAction;

import trader.common.IconCatalog;

/**
 * A chart action that opens a list of further actions, such as the indicators or the tiling
 * layouts. It has no handler of its own: the list it opens does the work.
 */
public class ListChartAction extends ChartAction {

	public ListChartAction(int key, String name, IconCatalog icon, String description) {
		super(key, name, icon, null, description);
	}
}
