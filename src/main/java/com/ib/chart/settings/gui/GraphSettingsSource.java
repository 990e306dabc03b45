package com.ib.chart.settings.gui;

import belvalio.chart.TwsGraphSettings;

/**
 * Supplies the graph settings that a settings control edits, looked up when asked.
 */
public interface GraphSettingsSource {

  TwsGraphSettings getGraphSettings();
}
