/*
 * Checks the alert model. An AlertRepository notifies collection and alert listeners of additions,
 * removals and updates, and an Alert moves through states driven by FixOrderState values and by
 * trigger and acknowledge calls. validate rejects an alert lacking a symbol, or lacking an expiry
 * under good-till-date. One Recorder serves both listener interfaces, so the counts from both can
 * be checked after each step.
 */
package trader.alert.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jfix.FixOrderState;

public class AlertRepositoryTest {

    /**
     * Records added alerts, change-type codes and updated alerts in the order they arrive.
     */
    private static class Recorder implements AlertCollectionListener, AlertListener {
        final List added = new ArrayList();
        final List changes = new ArrayList();
        final List updated = new ArrayList();

        public void onAlertAdded(Alert alert) {
            added.add(alert);
        }

        public void onAlertChanged(int changeType, Alert alert) {
            changes.add(Integer.valueOf(changeType));
        }

        public void onAlertUpdated(Alert alert) {
            updated.add(alert);
        }
    }

    @Test
    public void repositoryTellsListenersOfAddedRemovedAndUpdatedAlerts() {
        AlertRepository repository = new AlertRepository();
        Recorder recorder = new Recorder();
        Alert first = new Alert(null, "first");
        // This alert is added before the listeners are registered, so it never appears in added.
        repository.add(first);
        repository.addCollectionListener(recorder);
        repository.addAlertListener(recorder);
        Alert second = new Alert(null, "second");
        repository.add(second);
        // Adding the same alert twice leaves one entry and one notification: added ends at 1 and
        // the repository holds 2 alerts, first and second.
        repository.add(second);

        assertEquals(1, recorder.added.size());
        assertEquals(2, repository.getAlerts().size());

        // Both the rename and the state change reach the alert listener, including the one on
        // first, which was added before registration; updated reaches 2.
        first.setName("renamed");
        second.setOrderState(FixOrderState.WORKING);
        assertEquals(2, recorder.updated.size());
        assertTrue(repository.hasActiveAlerts());
        assertTrue(first.isModified());

        // remove returns true only for an alert that is present, so the second call returns false.
        // The first change recorded is REMOVED.
        assertTrue(repository.remove(second));
        assertFalse(repository.remove(second));
        assertEquals(Integer.valueOf(AlertCollectionListener.REMOVED), recorder.changes.get(0));
        // Once removed, the alert's updates no longer reach the recorder, and with no working
        // alert left hasActiveAlerts is false.
        second.setOrderState(FixOrderState.DONE);
        assertEquals(2, recorder.updated.size());
        assertFalse(repository.hasActiveAlerts());
    }

    @Test
    public void statesFollowTheServerAndTriggerNeedsAcknowledge() {
        Alert alert = new Alert(null, "a");
        assertTrue(alert.isNew());
        // SUBMITTED ends the new state and makes the alert pending. WORKING then makes it active
        // and accepted, and suspending it clears active.
        alert.setOrderState(FixOrderState.SUBMITTED);
        assertFalse(alert.isNew());
        assertTrue(alert.isPending());
        alert.setOrderState(FixOrderState.WORKING);
        assertTrue(alert.isActive());
        assertTrue(alert.isAccepted());
        alert.setSuspended(true);
        assertFalse(alert.isActive());

        final List raised = new ArrayList();
        AlertChangeListener listener = new AlertChangeListener() {
            public void onAlert(Alert a) {
                raised.add(a);
            }
        };
        Alert.addRaiseListener(listener);
        // The raise listener is registered on the Alert class, so it is removed in finally to keep
        // it from reaching other tests.
        try {
            alert.trigger();
        } finally {
            Alert.removeRaiseListener(listener);
        }
        assertSame(alert, raised.get(0));
        // A triggered alert needs acknowledging; acknowledge clears the unacknowledged flag while
        // the alert stays triggered.
        assertTrue(alert.needsAcknowledge());
        alert.acknowledge();
        assertFalse(alert.isUnacknowledged());
        assertTrue(alert.isTriggered());

        // DONE finishes the alert, and it stops accepting orders.
        alert.setOrderState(FixOrderState.DONE);
        assertTrue(alert.isFinished());
        assertFalse(alert.acceptsOrders());
    }

    @Test
    public void validationNeedsAContractAndAnExpiryForGoodTillDate() {
        Alert alert = new Alert(null, "a");
        try {
            // With no symbol set, validation fails and the exception carries the alert.
            alert.validate();
            fail();
        } catch (AlertException e) {
            assertSame(alert, e.getAlert());
        }
        alert.setSymbol("IBM");
        // Even with a symbol, GTD with no time condition is rejected; switching to GTC lets
        // validation pass.
        alert.setTimeInForce(Alert.GTD);
        try {
            alert.validate();
            fail();
        } catch (AlertException e) {
            assertFalse(alert.hasAnyTimeCondition());
        }
        alert.setTimeInForce(Alert.GTC);
        try {
            alert.validate();
        } catch (AlertException e) {
            fail(e.getMessage());
        }
    }
}
