package com.ib.chart.settings.gui;

/**
 * Run by a graph settings dialog once its settings have been accepted with OK.
 */
public interface SettingsAcceptedCallback {

    void execute();
}
