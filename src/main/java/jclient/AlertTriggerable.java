package jclient;

import trader.alert.data.Alert;

/**
 * Shows the state of one alert somewhere in the client. The alert's trigger, and every alert
 * raised, run {@link #trigger()}, which by default hands on to {@link #onAlertTriggered()}.
 */
public abstract class AlertTriggerable extends Triggerable {
    private final Alert alert;
    private final AlertListener raiseListener = new AlertListener(this);

    /** The triggerable becomes the alert's own, and raised alerts update it from now on. */
    public AlertTriggerable(Alert alert) {
        this.alert = alert;
        alert.setTriggerable(this);
        Alert.addRaiseListener(raiseListener);
    }

    public Alert getAlert() {
        return alert;
    }

    /** Whether the alert has triggered. */
    public boolean isTriggered() {
        return alert.isTriggered();
    }

    /** The state to show: true once the alert has triggered. */
    public boolean getTriggerState() {
        return alert.isTriggered();
    }

    /** The context of the client the alert belongs to. */
    public AppContext getController() {
        return alert.getClient() != null ? alert.getClient() : getClient();
    }

    @Override
    public void trigger() {
        onAlertTriggered();
    }

    /** Shows the current trigger state; subclasses that override trigger() need not. */
    public void onAlertTriggered() {
    }

    @Override
    public String toString() {
        return alert.getDisplayName();
    }
}
