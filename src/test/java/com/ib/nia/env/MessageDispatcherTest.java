/*
 * Checks that a MessageDispatcher turns a sent quote into a QuoteMessage on the shared
 * NiaInputRecorder queue. The message carries the quote, its reference-data kind, the dispatcher's
 * name as sender and the time set on ControlState. After close, a send leaves the queue empty. The
 * recorder and ControlState are singletons, so the test drains the queue first and clears the time
 * in a finally block.
 */
package com.ib.nia.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.control.ControlState;
import com.ib.nia.control.NiaInputRecorder;
import com.ib.nia.control.message.QuoteMessage;
import com.ib.nia.refstore.RefData;

import org.junit.Test;

public class MessageDispatcherTest {

    /**
     * A quote reaches Nia's input as a message of the dispatcher's component, stamped with Nia's
     * time; once the dispatcher is closed, nothing more does.
     */
    @Test
    public void quotesReachTheInputUntilClosed() {
        NiaInputRecorder input = NiaInputRecorder.getInstance();
        // Empties messages left in the singleton queue by earlier tests, so the first poll below
        // sees only this test's quote.
        while (input.poll() != null) {
        }
        // Fixes ControlState's time at 1000 so the message's time can be compared exactly; it is
        // cleared in the finally block so the fixed time does not carry into other tests.
        ControlState.getInstance().setTime(1000L);
        try {
            MessageDispatcher dispatcher = new MessageDispatcher("Quotes");
            Quote quote = new Quote(new ContractID(8314), 99.9, 100.1, 100, 0L, ContractPrice.PreferPriceMethod.MID);
            dispatcher.sendQuote(quote, RefData.CUSTOM);

            QuoteMessage message = (QuoteMessage) input.poll();
            assertSame(quote, message.getQuote());
            assertEquals(RefData.CUSTOM, message.getRefData());
            assertEquals("Quotes", message.getSender().getName());
            assertEquals(1000L, message.getTime());

            dispatcher.close();
            dispatcher.sendQuote(quote, RefData.DEFAULT);
            assertNull(input.poll());
        }
        finally {
            ControlState.getInstance().clearTime();
        }
    }
}
