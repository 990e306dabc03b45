package com.ib.chart.settings.gui;

import belvalio.chart.TwsChartSettings;

/**
 * Supplies the chart settings that a settings control edits, looked up when asked.
 */
public interface ChartSettingsSource {

  TwsChartSettings getChartSettings();
}
