/*
 * Checks that an order message sent to the sender reaches only the order whose client order id it
 * carries, moving that order from state D to state I.
 */
package jclient;

import static org.junit.Assert.assertSame;

import jfix.FieldDecoder;
import jfix.FixOrderState;

import org.junit.Test;

import talrenex.Contract;

public class OrderMessageTest {

    /**
     * Puts the order's id with a .0 suffix in tag 11, the client order id field of FIX, and wraps
     * the fields in a contract.
     */
    private static Contract report(Order order) {
        FieldDecoder fields = new FieldDecoder();
        fields.setField(11, order.getId() + ".0");
        return new Contract(fields);
    }

    @Test
    public void aMessageOnAnOrderReachesTheOrderOfItsClientOrderIdOnly() {
        AppContext context = new AppContext();
        Order working = new Order();
        working.setState(FixOrderState.D);
        context.getOrderManager().addOrder(working, null);
        Order other = new Order();
        other.setState(FixOrderState.D);
        context.getOrderManager().addOrder(other, null);

        // Only the working order changes state. The other order, also in state D, is untouched.
        context.getSender().send("11=" + working.getId(), report(working));

        assertSame(FixOrderState.I, working.getState());
        assertSame(FixOrderState.D, other.getState());
    }
}
