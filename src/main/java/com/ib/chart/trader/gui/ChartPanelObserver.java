/*
 * Reacts to configuration change notifications for a ChartTradePanel. Unless toggleGuard is set,
 * it refreshes the panel's buttons when they no longer use the config's current ButtonsMgr, then
 * calls updateUI. When they are the same object, it returns without updating.
 */
package com.ib.chart.trader.gui;

import java.util.Observable;
import java.util.Observer;

class ChartPanelObserver implements Observer {
	final ChartTradePanel panel; 
	
	ChartPanelObserver(ChartTradePanel panel) {
		this.panel = panel;
	}
	
	public void update(Observable o, Object arg) {
		if(!ChartTradePanel.toggleGuard) {
			if (ChartTradePanel.getButtons(panel).getButtonsConfig() == ChartTradePanel.getTrader(panel).getConfig().getButtonsMgr()) {
				return;
			}
			ChartTradePanel.refreshPanel(panel);
		}
		panel.updateUI();
	}
}
