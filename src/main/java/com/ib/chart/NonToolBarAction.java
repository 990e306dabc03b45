package com.ib.chart;

import cybezo.settings.ActionResolver;
import cybezo.settings.ActionToggle;
import cybezo.settings.ChartAction;
import cybezo.settings.ToolBarContainer;

import jtoolbar.ToolbarButton;

import trader.common.IconCatalog;

/**
 * A chart action offered in the chart's menus but never given a toolbar button. Its label key
 * also serves as its description.
 */
public class NonToolBarAction extends ChartAction {

	public NonToolBarAction(int key, String name, IconCatalog icon, String handler) {
		super(key, name, icon, handler, name);
	}

	/**
	 * Adds nothing to the toolbar.
	 * @return null, as no button is created
	 */
	@Override
	public ToolbarButton addToToolbar(ToolBarContainer toolbar, ActionResolver actionResolver, ActionToggle actionToggle) {
		return null;
	}
}
