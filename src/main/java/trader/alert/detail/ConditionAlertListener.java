package trader.alert.detail;

import javax.swing.SwingUtilities;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

/**
 * Repaints the condition table when the alert changes, so that the rows show its new state.
 */
class ConditionAlertListener implements AlertListener {

    private final ConditionPanel panel;

    ConditionAlertListener(ConditionPanel panel) {
        this.panel = panel;
    }

    public void onAlertUpdated(Alert alert) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                panel.getConditionTable().repaint();
            }
        });
    }
}
