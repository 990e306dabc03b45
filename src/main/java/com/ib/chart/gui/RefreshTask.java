package com.ib.chart.gui;

/**
 * Run by the chart panel's refresh timer, which a refresh starts and the end of its query stops.
 * When the query has not ended within the timer period, the refresh control is enabled again so
 * that the user can ask once more.
 */
class RefreshTask
implements Runnable {
    final ChartPanel window;

    RefreshTask(ChartPanel window) {
        this.window = window;
    }

    @Override
    public void run() {
        if (ChartPanel.destroyedFlag(this.window)) {
            return;
        }
        ChartPanel.hostOf(this.window).setRefreshEnabled(true);
    }
}
