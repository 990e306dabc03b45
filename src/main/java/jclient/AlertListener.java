/*
 * Turns every alert change into a ClientFlags task built with this listener and hands it to
 * AdjustmentSettings.runOnEdt. The alert itself is not passed on.
 */
package jclient;

import jutils.AdjustmentSettings;

import trader.alert.data.Alert;
import trader.alert.data.AlertChangeListener;

class AlertListener implements AlertChangeListener {
    final AlertTriggerable triggerable;

    AlertListener(AlertTriggerable triggerable) {
        this.triggerable = triggerable;
    }

    public void onAlert(Alert alert) {
        AdjustmentSettings.runOnEdt(new ClientFlags(this));
    }
}
