package jclient;

import trader.alert.data.Alert;

/**
 * The alerts of a session as their message dialogs reach them: an alert can be sent out once
 * more.
 */
public class AlertService {

    /**
     * Sends the alert out again: it triggers anew (its triggerable fires and its listeners hear of
     * it) and is marked resent, so its message dialog offers no second resend.
     */
    public void resend(Alert alert) {
        alert.setResent(true);
        alert.trigger();
    }
}
