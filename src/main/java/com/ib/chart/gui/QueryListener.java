package com.ib.chart.gui;

/**
 * Told by the chart panel when its history query starts and when it ends.
 */
public interface QueryListener {
    void queryStarted();

    void queryEnded();
}
