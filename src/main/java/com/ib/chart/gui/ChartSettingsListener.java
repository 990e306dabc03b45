/*
 * Adapts SettingsChangeListener to a chart panel: each settingsChanged notice calls the panel's
 * onSettingsApplied.
 */
package com.ib.chart.gui;

import com.ib.chart.settings.gui.SettingsChangeListener;

class ChartSettingsListener
implements SettingsChangeListener {
    final ChartPanel window;

    ChartSettingsListener(ChartPanel window) {
        this.window = window;
    }

    @Override
    public void settingsChanged() {
        this.window.onSettingsApplied();
    }
}
