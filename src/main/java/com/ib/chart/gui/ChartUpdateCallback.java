package com.ib.chart.gui;

import jclient.Instrument2;

/**
 * Told by a ChartGraphController when the chart's tickers change (first that the ticker list
 * changed, then, when the current ticker itself was set, which ticker it is now), and when a new
 * granularity or time period was applied to the chart settings.
 */
public interface ChartUpdateCallback {
    void settingsChanged();

    void tickersChanged();

    void tickerChanged(Instrument2 ticker);
}
