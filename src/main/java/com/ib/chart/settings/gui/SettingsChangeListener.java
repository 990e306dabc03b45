package com.ib.chart.settings.gui;

/**
 * Told when chart settings have changed, so that it can apply them.
 */
public interface SettingsChangeListener {

  void settingsChanged();
}
