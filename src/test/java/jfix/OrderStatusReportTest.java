/*
 * Checks how Order.setStateByReport moves an order to a FixOrderState from a status report built
 * by report(). A report whose client order id is older than the order's own id is expected to
 * leave the order unchanged.
 */
package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jclient.Order;
import talrenex.Contract;

public class OrderStatusReportTest {

    private static Contract report(String id, char status, String reason, String working) {
        FieldDecoder fields = new FieldDecoder();
        fields.setField(Contract.CLIENT_ORDER_ID, id);
        fields.setField(Contract.ORDER_STATUS, String.valueOf(status));
        fields.setField(Contract.TEXT, reason);
        fields.setField(Contract.WORKING_INDICATOR, working);
        return new Contract(fields);
    }

    /**
     * Every order gets the id R.1/2, so a report with a different id tests how ids are compared.
     */
    private static FixOrderState stateAfter(Contract report) {
        Order order = new Order();
        order.setFixId(new ContractInfo("R.1/2"));
        order.setStateByReport(report);
        return order.getState();
    }

    @Test
    public void eachReportedStatusMovesTheOrderToItsState() {
        // Status '0' gives D, or E when the reason is held, but a deactivated working indicator
        // turns held back into D. Status '1' gives D for the later R.1/3 with CHILD and E for
        // R.1/2 without it.
        assertSame(FixOrderState.D, stateAfter(report("R.1/2", '0', null, null)));
        assertSame(FixOrderState.E, stateAfter(report("R.1/2", '0', "held", null)));
        assertSame(FixOrderState.D, stateAfter(report("R.1/2", '0', "held", "deactivated")));
        assertSame(FixOrderState.D, stateAfter(report("R.1/3", '1', null, "CHILD")));
        assertSame(FixOrderState.E, stateAfter(report("R.1/2", '1', null, null)));
        assertSame(FixOrderState.F, stateAfter(report("R.1/2", '2', null, null)));
        assertSame(FixOrderState.I, stateAfter(report("R.1/2", '4', null, null)));
        assertSame(FixOrderState.C, stateAfter(report("R.1/2", '6', null, null)));
        assertSame(FixOrderState.H, stateAfter(report("R.1/2", 'D', null, null)));
    }

    @Test
    public void aReportOlderThanTheLastChangeIsDropped() {
        Order order = new Order();
        order.setFixId(new ContractInfo("R.1/2"));
        // R.1/1 is older than the order's R.1/2, so the state stays A and the report status stays
        // 0.
        order.setStateByReport(report("R.1/1", '4', null, null));
        assertSame(FixOrderState.A, order.getState());
        assertEquals(0, order.getReportStatus());

        order.setState(FixOrderState.D);
        order.setStateByReport(report("R.1/2", '8', null, null));
        assertSame(FixOrderState.I, order.getState());
        assertSame(FixOrderState.A, order.getPreModifyState());
        assertEquals('8', order.getReportStatus());
    }
}
