package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

import jclient.AppContext;
import jclient.Instrument2;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;

/**
 * Like GraphSettingsDialog, but it runs a callback once OK has been accepted.
 */
class CallbackChartDialog extends GraphSettingsDialog {
    // A callback to be used when the dialog's okay button is pressed
    final SettingsAcceptedCallback callback;

    CallbackChartDialog(boolean isNewTemplate, boolean isReadOnly, ChartWindow chartWindow, TwsChartSettings model, AppContext client, GraphKey key, Instrument2 instrument, SettingsAcceptedCallback callback) {
        super(isNewTemplate, isReadOnly, chartWindow, model, client, key, instrument);

        this.callback = callback;
    }

    @Override
    public boolean onOk() {
        // The callback runs only when super.onOk succeeds, may be null, and cannot change the
        // returned result.
        boolean loop = ChartSettingsDialog.bypassFlag;
        
        boolean result = super.onOk();

        //
        // Notify the callback if the settings were accepted
        //
        if (!loop) {
            if (result) {
                if (callback != null) {
                    callback.execute();
                }
            }
        }

        return result;
    }
}
