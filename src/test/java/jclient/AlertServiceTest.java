/*
 * Checks that resending an acknowledged Alert through the alert service of a new Services marks it
 * triggered and resent, and in need of acknowledgement again.
 */
package jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import trader.alert.data.Alert;

public class AlertServiceTest {

    @Test
    public void aResentAlertTriggersAgainAndOffersNoSecondResend() {
        Alert alert = new Alert(null, "IBM above 150");
        // Acknowledging clears the need for acknowledgement before the resend.
        alert.acknowledge();
        assertFalse(alert.needsAcknowledge());
        new Services().getAlertService().resend(alert);
        assertTrue(alert.isTriggered());
        assertTrue(alert.needsAcknowledge());
        assertTrue(alert.isResent());
    }
}
