package com.ib.chart.gui;

import jclient.Instrument2;

import trader.common.QuoteSource;

/**
 * The chart panel as a quote source: its contract is the primary contract of the chart.
 */
class QuoteSourceListener
implements QuoteSource {
    final ChartPanel window;

    QuoteSourceListener(ChartPanel window) {
        this.window = window;
    }

    @Override
    public Instrument2 getContract() {
        return this.window.getContractTracker().getPrimaryInstrument();
    }
}
