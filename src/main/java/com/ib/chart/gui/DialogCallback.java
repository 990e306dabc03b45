package com.ib.chart.gui;

import com.ib.chart.settings.gui.SettingsAcceptedCallback;

/**
 * Run once the graph settings the chart panel opened were accepted: the panel takes the graphs
 * and the title of the new settings and queries them again.
 */
class DialogCallback implements SettingsAcceptedCallback {
    private final ChartPanel panel;

    DialogCallback(ChartPanel panel) {
        this.panel = panel;
    }

    public void execute() {
        // a chart that had no graph gets its first at the chart's bar size
        this.panel.getChartSettings().setBarSize(this.panel.getChartSettings().getBarSize());
        this.panel.onParameterChanged();
    }
}
