/*
 * Checks that a confirmed cancel keeps its own state on a later cancel, gives way to the rejected
 * state, and turns invalid on an acknowledgement.
 */
package jclient;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class OrderStateTest {

    @Test
    public void aCanceledOrderStaysCanceledButMayStillBeRejected() {
        OrderState canceled = OrderState.cancelConfirmed();
        assertSame(canceled, canceled.onCanceled(null, false));
        assertSame(OrderState.rejected(), canceled.onRejected(null, false));
        assertSame(OrderState.invalid(), canceled.onAcknowledged(null, false));
    }
}
