package com.ib.chart;

import java.awt.Component;
import java.awt.event.ActionEvent;

import cybezo.settings.ChartAction;

import trader.action.TraderAction;
import trader.common.IconCatalog;

/**
 * A chart action that opens a list of further actions, such as the indicators or the tiling
 * layouts. It has no handler of its own: the list it opens does the work.
 */
public class ListChartAction extends ChartAction {

	public ListChartAction(int key, String name, IconCatalog icon, String description) {
		super(key, name, icon, null, description);
	}

	/**
	 * The action of the list's button: the chart window it is made for shows the list under the
	 * button.
	 */
	public TraderAction createAction(Object context) {
		return new TraderAction(context, getName(), getCategory(), null, getDescription(), null, false) {
			public void performAction(ActionEvent e) {
				if (getContext() instanceof ChartWindow && e.getSource() instanceof Component) {
					((ChartWindow) getContext()).showList(ListChartAction.this, (Component) e.getSource());
				}
			}
		};
	}
}
