package trader.alert.detail;

import javax.swing.SwingUtilities;

import trader.alert.data.AlertSettings;
import trader.alert.data.ConditionsListener;

/**
 * A condition added to or removed from the edited copy is an edit of the alert.
 */
class ConditionDataListener implements ConditionsListener {

    private final ConditionPanel panel;

    ConditionDataListener(ConditionPanel panel) {
        this.panel = panel;
    }

    public void onConditionsChanged(AlertSettings conditions) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                panel.getView().onEdited();
            }
        });
    }
}
