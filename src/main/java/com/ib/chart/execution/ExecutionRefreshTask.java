package com.ib.chart.execution;

import com.ib.chart.charting.plot.ChartPlot;

/**
 * Redraws the plot, so an execution that came in shows on it.
 */
class ExecutionRefreshTask implements Runnable {
    final ChartPlot plot;

    ExecutionRefreshTask(ChartPlot plot) {
        this.plot = plot;
    }

    public void run() {
        plot.refresh();
    }
}
