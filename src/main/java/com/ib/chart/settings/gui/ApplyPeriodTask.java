package com.ib.chart.settings.gui;

import solleza.settings.TimePeriod;

import jclient.Instrument2;

import belvalio.chart.TwsGraphSettings;

/**
 * Steps run in order, with updateState last, so the state is recomputed after the period option
 * has been enabled or disabled.
 */
class ApplyPeriodTask implements Runnable {
    final Instrument2 model;
    final TimePeriod period;
    final ChartSettingsDialog owner;

    ApplyPeriodTask(final ChartSettingsDialog owner, final Instrument2 model, final TimePeriod period) {
        this.owner = owner;
        this.model = model;
        this.period = period;
    }

    @Override
    public void run() {
        ChartSettingsDialog.applyPeriod(owner);

        // Update the buttons
        ChartSettingsDialog.updateButtons(owner);

        // Enable the option only if the period is available
        ChartSettingsDialog.getPeriodOption(owner).setEnabled(TwsGraphSettings.isPeriodAvailable(model, owner.getSettings(), period));
        
        // Re-calculate the state of the UI
        ChartSettingsDialog.updateState(owner);
    }
}
