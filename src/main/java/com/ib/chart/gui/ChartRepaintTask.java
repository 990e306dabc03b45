/*
 * Runnable whose run calls refreshCanvas on the chart panel it was given.
 */
package com.ib.chart.gui;

class ChartRepaintTask
implements Runnable {
    final ChartPanel window;

    ChartRepaintTask(ChartPanel window) {
        this.window = window;
    }

    @Override
    public void run() {
        this.window.refreshCanvas();
    }
}
