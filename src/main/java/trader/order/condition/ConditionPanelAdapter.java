/*
 * Connects the condition table back to its ConditionOrderPanel. It supplies the panel's window and
 * reports submit or cancel as selected when the current order's FIX state is A or F respectively,
 * rather than reading the radio buttons. The add, remove and update notifications do nothing.
 */
package trader.order.condition;

import java.awt.Window;

import jfix.FixOrderState;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;
import trader.alert.table.condition.ConditionCallback;

class ConditionPanelAdapter implements ConditionCallback {

    final ConditionOrderPanel owner;

    ConditionPanelAdapter(ConditionOrderPanel owner) {
        this.owner = owner;
    }

    public void onAlertAdded(Alert alert) {
    }

    public Window getWindow() {
        return owner.getParentWindow();
    }

    public void onAlertRemoved(AlertListener alertListener) {
    }

    public void onAlertUpdated(AlertListener alertListener) {
    }

    public boolean isSubmitSelected() {
        return owner.getCurrentOrder().getState() == FixOrderState.A;
    }

    public boolean isCancelSelected() {
        return owner.getCurrentOrder().getState() == FixOrderState.F;
    }
}
