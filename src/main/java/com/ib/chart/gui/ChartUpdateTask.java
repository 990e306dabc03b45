package com.ib.chart.gui;

/**
 * Runnable that passes its chart area to ChartArea.refreshIfDueStatic.
 */
class ChartUpdateTask
implements Runnable {
    final ChartArea chartArea;

    ChartUpdateTask(ChartArea chartArea2) {
        this.chartArea = chartArea2;
    }

    @Override
    public void run() {
        ChartArea.refreshIfDueStatic(this.chartArea);
    }
}
