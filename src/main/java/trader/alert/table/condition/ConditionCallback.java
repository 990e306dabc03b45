package trader.alert.table.condition;

import java.awt.Window;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

/**
 * The owner of a condition table: told of conditions added, removed and updated, and asked
 * whether the order is to be submitted when its conditions are met.
 */
public interface ConditionCallback {

    void onAlertAdded(Alert alert);

    void onAlertRemoved(AlertListener alertListener);

    void onAlertUpdated(AlertListener alertListener);

    Window getWindow();

    boolean isSubmitSelected();
}
