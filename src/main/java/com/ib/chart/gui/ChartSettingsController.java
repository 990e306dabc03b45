package com.ib.chart.gui;

import solleza.settings.Granularity;
import solleza.settings.TimePeriod;

import jclient.Instrument2;

/**
 * Applies ticker, time period and granularity changes to a chart's settings.
 */
public interface ChartSettingsController {
    void setTicker(Instrument2 ticker);

    void replaceTicker(Instrument2 oldTicker, Instrument2 newTicker);

    void setSettings(Granularity granularity);

    void setTimePeriod(TimePeriod period);
}
