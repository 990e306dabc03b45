/*
 * Tests how OrderDispatcher routes a what-if reply to the OrderAcceptor registered for its order.
 * A report is tied to its order by the order's FIX id text in field 11. A plain reply accepts the
 * order and ends the registration, while a reply that carries warning text keeps the order waiting
 * until an order event rejects it.
 */
package trader.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ji18n.messages.LocalizedMessage;

import jclient.Order;

import jfix.FieldDecoder;
import jfix.WhatIfResult;

import talrenex.Contract;

public class OrderDispatcherTest {

    /** Records what the dispatcher tells it. */
    static class Acceptor implements OrderAcceptor {
        /**
         * The last order passed to onAccepted or onAcceptedWithNotice; onAcceptedWithText leaves
         * it unset, which lets the warning test check that no plain accept took place.
         */
        Order accepted;
        Order rejected;
        /**
         * Text from the last onAcceptedWithText call.
         */
        String text;

        public boolean isPersistent() { return false; }
        public void onAccepted(Order order, WhatIfResult data) { accepted = order; }
        public void onRejected(Order order, Contract contract) { rejected = order; }
        public void onAcceptedWithNotice(Order order, WhatIfResult data, LocalizedMessage notice) { accepted = order; }
        public void onAcceptedWithText(Order order, WhatIfResult data, String text) { this.text = text; }
    }

    /**
     * Builds a report whose field 11 holds the order's FIX id text, the only field the dispatcher
     * gets to match it to the registered acceptor.
     */
    private static FieldDecoder reportOf(Order order) {
        FieldDecoder report = new FieldDecoder();
        report.setField(11, order.getFixId().getText());
        return report;
    }

    @Test
    public void theWhatIfAnswerReachesTheAcceptorOfItsOrderOnce() {
        OrderDispatcher dispatcher = new OrderDispatcher();
        Order order = new Order();
        Acceptor acceptor = new Acceptor();
        dispatcher.registerAcceptor(order, acceptor);
        FieldDecoder report = reportOf(order);
        Contract contract = new Contract(report);
        // Registering is enough to make the reply's contract handled, before any message arrives.
        assertTrue(dispatcher.isHandled(contract));

        dispatcher.onFixMessage(report, contract);

        assertSame(order, acceptor.accepted);
        // After the accept the registration is gone: the contract is no longer handled and a later
        // order event is not consumed.
        assertFalse(dispatcher.isHandled(contract));
        assertFalse(dispatcher.onOrderEvent(contract));
    }

    @Test
    public void aWarningKeepsTheOrderWaitingAndARejectionEndsIt() {
        OrderDispatcher dispatcher = new OrderDispatcher();
        Order order = new Order();
        Acceptor acceptor = new Acceptor();
        dispatcher.registerAcceptor(order, acceptor);
        FieldDecoder report = reportOf(order);
        // With field 6361 carrying a text, the dispatcher passes it to onAcceptedWithText instead
        // of accepting the order.
        report.setField(6361, "Margin is low");
        Contract contract = new Contract(report);

        dispatcher.onFixMessage(report, contract);
        assertEquals("Margin is low", acceptor.text);
        assertNull(acceptor.accepted);
        // The order stays registered after the warning, so the contract is still handled.
        assertTrue(dispatcher.isHandled(contract));

        // The next order event for the contract is consumed, rejects the waiting order and ends
        // its registration.
        assertTrue(dispatcher.onOrderEvent(contract));
        assertSame(order, acceptor.rejected);
        assertFalse(dispatcher.isHandled(contract));
    }
}
