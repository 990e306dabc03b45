/*
 * Buttons panel for the chart trader that acts as a selection provider source. When asked for a
 * provider, it hands back the chart model's selection model.
 */
package com.ib.chart.trader.gui;

import com.ib.chart.charting.ChartModel;

import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProviderSource;

import trader.common.buttons.ButtonsPanel;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class ChartButtonsPanel extends ButtonsPanel implements SelectionProviderSource {

	public ChartButtonsPanel(TraderConfig config, ButtonsMgr buttonsMgr, ChartModel chartPanel) {
		super(config, buttonsMgr);
		this.chartPanel = chartPanel;
	}

	/* (non-Javadoc)
	 * @see pelbetec.selection.SelectionProviderSource#getProvider()
	 */
	public SelectionModel getProvider() {
		// Looked up on each call rather than stored, so it reflects whatever the chart model
		// returns at call time.
		return chartPanel.getSelectionModel();
	}
	
	private final ChartModel chartPanel;
}
