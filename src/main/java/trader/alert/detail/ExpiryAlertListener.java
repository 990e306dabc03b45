package trader.alert.detail;

import javax.swing.SwingUtilities;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

/**
 * The repeat and outside-hours options of the expiry panel follow the alert: once it is sent,
 * they can no longer be changed.
 */
class ExpiryAlertListener implements AlertListener {

    private final ExpiryPanel panel;

    ExpiryAlertListener(ExpiryPanel panel) {
        this.panel = panel;
    }

    public void onAlertUpdated(Alert alert) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ExpiryPanel.optionsEnabledUpdate(panel);
            }
        });
    }
}
