package com.ib.chart.gui;

import solleza.RefreshCallback;

/**
 * Takes the period of the panel's refresh handler to the chart panel, which brings the chart up to
 * date from its last bar onward and keeps the user's view.
 */
class ChartDataListener
implements RefreshCallback {
    final ChartPanel window;

    ChartDataListener(ChartPanel window) {
        this.window = window;
    }

    @Override
    public void onRefresh() {
        ChartPanel.newTradingDay(this.window, ChartPanel.dataOf(this.window).getLastBarTime());
    }
}
