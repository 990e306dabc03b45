package com.ib.chart.gui;

import jclient.Instrument2;

import belvalio.chart.TwsGraphSettings;

/**
 * Knows the primary contract of a chart: the contract of its primary graph.
 */
public interface ContractTracker {
    /**
     * @return the contract of the primary graph, or null when the chart has none
     */
    Instrument2 getPrimaryInstrument();

    /**
     * @return the primary graph's settings, or null when the chart has none
     */
    TwsGraphSettings getPrimaryEntry();

    boolean hasNoPrimary();
}
