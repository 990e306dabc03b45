/*
 * Registers two USD IBM stock contracts that differ in id and exchange, then places an order by
 * symbol, exchange, currency and type. The order must land on the instrument whose terms match,
 * and the handler must receive that same order once. Terms with no registered instrument must be
 * refused with IllegalArgumentException without reaching the handler.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import elrelin.Contract;

import jfix.InstrumentType;

import org.junit.Test;

import trader.order.OrderHandler;

public class TradingServiceTest {

    /**
     * Builds a USD stock contract from the given id, symbol and exchange and returns the
     * instrument the context's lookup yields for it, registering it there.
     */
    private static Instrument2 instrument(AppContext context, int conid, String symbol, String exchange) {
        Contract contract = new Contract();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setExchange(exchange);
        contract.setCurrency("USD");
        contract.setSecType(InstrumentType.STOCK);
        return context.getInstruments().lookup(contract);
    }

    @Test
    public void anOrderGoesOnTheContractOfTheTermsAndUnknownTermsAreRefused() {
        AppContext context = new AppContext();
        // The NYSE listing is a decoy: the order asks for SMART, so taking the first IBM match
        // would fail the assertSame below.
        instrument(context, 8314, "IBM", "NYSE");
        Instrument2 smart = instrument(context, 8315, "IBM", "SMART");
        final List orders = new ArrayList();
        OrderHandler handler = new OrderHandler() {
            public void handle(Order order) {
                orders.add(order);
            }
        };

        Order order = context.getTradingService().placeOrder("IBM", "SMART", "USD", InstrumentType.STOCK, "", "", "", handler);
        assertSame(smart, order.getInstrument());
        assertEquals(1, orders.size());
        assertSame(order, orders.get(0));

        try {
            context.getTradingService().placeOrder("IBM", "SMART", "EUR", InstrumentType.STOCK, "", "", "", handler);
            fail("no IBM in EUR is known");
        } catch (IllegalArgumentException expected) {
        }
        // Still one order, because the refused placement never reached the handler.
        assertEquals(1, orders.size());
    }
}
