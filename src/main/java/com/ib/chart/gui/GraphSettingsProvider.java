/*
 * Supplies graph settings through the toolbar's chart, looking them up on every call, so a
 * settings object replaced in the chart is picked up without a new provider.
 */
package com.ib.chart.gui;

import com.ib.chart.settings.gui.GraphSettingsSource;

import belvalio.chart.TwsGraphSettings;

class GraphSettingsProvider
implements GraphSettingsSource {
    final TimePeriodToolBar toolBar;

    GraphSettingsProvider(TimePeriodToolBar timePeriodToolBar) {
        this.toolBar = timePeriodToolBar;
    }

    @Override
    public TwsGraphSettings getGraphSettings() {
        return TimePeriodToolBar.getChartOf(this.toolBar).getGraphSettings();
    }
}
