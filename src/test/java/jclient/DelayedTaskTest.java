/*
 * Checks that a delayed submission from another session, or one whose order was stamped after the
 * task's time, is not sent and leaves the order new.
 */
package jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DelayedTaskTest {

    @Test
    public void aDelayedSubmissionOfAnotherSessionOrOfAnOrderStampedSinceIsNotSent() {
        // No connection: a submission that went out would fail.
        OrderSender sender = new OrderSender(null);
        sender.captureSessionId();
        Order order = new Order();
        order.setTimestamp(100);
        new DelayedTask(sender, order, 100, "an earlier session", null, true).run();
        assertTrue(order.isNew());

        // Timestamp 100 against 50 is stale; with the session id cleared, 100 against 100 is not.
        assertTrue(sender.isStale(order, 50, null));
        sender.clearSessionId();
        assertFalse(sender.isStale(order, 100, null));
        new DelayedTask(sender, order, 50, null, null, true).run();
        assertTrue(order.isNew());
    }
}
