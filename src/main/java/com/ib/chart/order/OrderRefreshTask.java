package com.ib.chart.order;

import com.ib.chart.charting.plot.ChartPlot;

/**
 * Redraws the plot, so an order that came in or changed shows on it.
 */
class OrderRefreshTask implements Runnable {
    final ChartPlot plot;

    OrderRefreshTask(ChartPlot plot) {
        this.plot = plot;
    }

    public void run() {
        plot.refresh();
    }
}
