package com.ib.chart.gui;

import feature.selector.SelectorEvent;
import feature.selector.SelectorListener;

/**
 * Tells the chart panel that the feature selection changed, so it subscribes to or drops the news
 * of its primary contract.
 */
class SelectorListenerImpl
implements SelectorListener {
    final ChartPanel window;

    SelectorListenerImpl(ChartPanel window) {
        this.window = window;
    }

    @Override
    public void onSelectionChanged(SelectorEvent event) {
        ChartPanel.featuresChanged(this.window);
    }
}
