/*
 * Supplies chart settings through the toolbar's chart, looking them up on every call, so a
 * settings object replaced in the chart is picked up without a new provider.
 */
package com.ib.chart.gui;

import com.ib.chart.settings.gui.ChartSettingsSource;

import belvalio.chart.TwsChartSettings;

class ChartSettingsProvider
implements ChartSettingsSource {
    final TimePeriodToolBar toolBar;

    ChartSettingsProvider(TimePeriodToolBar timePeriodToolBar) {
        this.toolBar = timePeriodToolBar;
    }

    @Override
    public TwsChartSettings getChartSettings() {
        return TimePeriodToolBar.getChartOf(this.toolBar).getChartSettings();
    }
}
