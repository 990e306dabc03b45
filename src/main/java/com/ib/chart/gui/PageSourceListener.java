package com.ib.chart.gui;

import jclient.PageSource;

/**
 * The chart panel's subscription to the news ticks of its current ticker: while it is subscribed
 * the ticker's news are requested, and the news items reach the panel through showAlerts.
 */
class PageSourceListener implements PageSource {
    final ChartPanel window;

    PageSourceListener(ChartPanel window) {
        this.window = window;
    }
}
