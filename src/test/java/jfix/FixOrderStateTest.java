package jfix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FixOrderStateTest {

    @Test
    public void requestsAllowedInEachState() {
        // a new order is dropped, not cancelled at the exchange, and takes no reports
        assertTrue(FixOrderState.A.isCancellable());
        assertFalse(FixOrderState.A.canCancel() || FixOrderState.A.canReceiveExecReport());

        // a sent order waits for its acknowledgement
        assertTrue(FixOrderState.B.isPending() && FixOrderState.B.canAck() && !FixOrderState.B.canReplace());

        // a working order may be cancelled or replaced
        assertTrue(FixOrderState.D.isLive() && FixOrderState.D.canCancel() && FixOrderState.D.canReplace());

        // filled and cancelled orders are final and take no more requests or reports
        assertTrue(FixOrderState.F.isTerminal() && FixOrderState.I.isFinal());
        assertFalse(FixOrderState.F.canCancel() || FixOrderState.I.canReceiveExecReport());

        // a sent order stays active until it is closed; a held order still works
        assertTrue(FixOrderState.B.isActive() && FixOrderState.G.isActive() && FixOrderState.E.isWorking());
        assertFalse(FixOrderState.A.isActive() || FixOrderState.A.isTransmitted() || FixOrderState.H.isActive());
        assertTrue(FixOrderState.H.isDone() && !FixOrderState.D.isDone());

        // no submit while a request waits for its answer or once the order is closed
        assertTrue(FixOrderState.B.isLocked() && FixOrderState.G.isLocked() && FixOrderState.F.isLocked());
        assertFalse(FixOrderState.A.isLocked() || FixOrderState.D.isLocked());

        assertSame(FixOrderState.A, FixOrderState.PENDING);
        assertSame(FixOrderState.B, FixOrderState.SUBMITTED);
    }
}
