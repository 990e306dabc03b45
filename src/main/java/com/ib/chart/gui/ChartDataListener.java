package com.ib.chart.gui;

import solleza.RefreshCallback;

/**
 * Passes the data refresh requests of the panel's refresh handler on to the chart panel.
 */
class ChartDataListener
implements RefreshCallback {
    final ChartPanel window;

    ChartDataListener(ChartPanel window) {
        this.window = window;
    }

    @Override
    public void onRefresh() {
        this.window.onRefresh();
    }
}
