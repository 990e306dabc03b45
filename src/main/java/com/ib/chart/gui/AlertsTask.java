package com.ib.chart.gui;

import java.util.Set;

/**
 * Run later by showAlerts: hands the news items to the chart's plot, which draws them at their
 * times on the next refresh.
 */
class AlertsTask
implements Runnable {
    final ChartPanel window;
    final Set items;

    AlertsTask(ChartPanel window, Set items) {
        this.window = window;
        this.items = items;
    }

    @Override
    public void run() {
        if (ChartPanel.destroyedFlag(this.window)) {
            return;
        }
        this.window.getChartModel().getPlot().addNewsItems(this.items);
    }
}
