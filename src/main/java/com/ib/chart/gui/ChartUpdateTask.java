package com.ib.chart.gui;

/**
 * Runnable that passes its chart panel to ChartPanel.requestRefresh.
 */
class ChartUpdateTask
implements Runnable {
    final ChartPanel chartArea;

    ChartUpdateTask(ChartPanel chartArea2) {
        this.chartArea = chartArea2;
    }

    @Override
    public void run() {
        ChartPanel.requestRefresh(this.chartArea);
    }
}
