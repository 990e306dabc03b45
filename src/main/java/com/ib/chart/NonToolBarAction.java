package com.ib.chart;

import cybezo.settings.ChartAction;

import trader.common.IconCatalog;

/**
 * A chart action whose label key also serves as its description; like every action of
 * ChartActions.toolBarActions it gets a toolbar button where the toolbar's items show it.
 */
public class NonToolBarAction extends ChartAction {

	public NonToolBarAction(int key, String name, IconCatalog icon, String handler) {
		super(key, name, icon, handler, name);
	}
}
