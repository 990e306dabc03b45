package com.ib.chart.settings.gui;

import solleza.settings.Granularity;

/**
 * Told when the user picks another bar granularity.
 */
public interface GranularityChangeListener {

  void granularityChanged(Granularity granularity);
}
