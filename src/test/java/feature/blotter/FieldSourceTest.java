/*
 * Checks which order rows FieldSource takes. A new ticket is accepted only after its attributes
 * are configured for "Blotter". It is eligible while its state is unchanged and no longer eligible
 * in state F, and a null row is refused.
 */
package feature.blotter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderData;

import jfix.FixOrderState;

import trader.common.data.table.OrderRow;

public class FieldSourceTest {

    private static OrderRow row(Order order) {
        // Each order is wrapped in an OrderRow with new OrderData.
        return new OrderRow(new OrderData(null, null, true), order);
    }

    @Test
    public void blotterRowsAreTheManualEntriesAndTheirOpenTicketsEditable() {
        Order ticket = new Order(new Instrument2(null, 0, null));
        assertFalse(FieldSource.acceptsRow(row(ticket)));
        OrderEntryPanel.configureAttributes(ticket.getAttributes(), "Blotter");
        assertTrue(FieldSource.acceptsRow(row(ticket)));
        assertTrue(FieldSource.isEligible(row(ticket)));

        ticket.setState(FixOrderState.F);
        assertFalse(FieldSource.isEligible(row(ticket)));
        assertFalse(FieldSource.acceptsRow(null));
    }
}
