/*
 * Shows each received message through AdjustmentSettings.showMessage, passing along the owning
 * chart window.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.ChartWindow;

import jutils.AdjustmentSettings;

/** Forwards messages to the owning ChartWindow for display. */
class MessageDisplayListener implements jutils.MessageListener {

    final ChartWindow owner;

    MessageDisplayListener(ChartWindow owner) {
        this.owner = owner;
    }

    public void onMessage(String msg){
        AdjustmentSettings.showMessage(owner, msg);
    }
}
