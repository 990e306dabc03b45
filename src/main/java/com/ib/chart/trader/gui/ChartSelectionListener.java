/*
 * Forwards table selection changes to the trader: it finds the Order among the current selections
 * and stores it as the trader's selected order.
 */
package com.ib.chart.trader.gui;

import jclient.Order;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionUtils;

class ChartSelectionListener implements SelectionListener {
	final ChartTradePanel panel; 

	ChartSelectionListener(ChartTradePanel panel) {
		this.panel = panel;
	}
	
    public void selectionChanged(SelectionContext ctx) {
		Order selectedOrder = SelectionUtils.findOrder(ctx.getSelections());
        ChartTradePanel.getTrader(panel).getOrderSelection().setOrder(selectedOrder);
    }
	
	
}
