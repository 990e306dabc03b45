package com.ib.chart.gui;

import java.util.Observable;
import java.util.Observer;

/**
 * Watches the chart's graph settings map: a graph that is added or removed makes the panel
 * collect its graph keys again.
 */
class ChartObserver
implements Observer {
    final ChartPanel window;

    ChartObserver(ChartPanel window) {
        this.window = window;
    }

    @Override
    public void update(Observable observable, Object graph) {
        this.window.collectGraphKeys();
    }
}
