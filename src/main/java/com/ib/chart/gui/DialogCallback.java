package com.ib.chart.gui;

import com.ib.chart.settings.gui.SecurityFilter;

/**
 * Run once the graph settings the chart panel opened were accepted: the panel takes the graphs
 * and the title of the new settings.
 */
class DialogCallback implements SecurityFilter {
    private final ChartPanel panel;

    DialogCallback(ChartPanel panel) {
        this.panel = panel;
    }

    public void execute() {
        this.panel.collectGraphKeys();
        this.panel.updateTitle();
    }
}
