/*
 * Runs merger-arbitrage combo orders against the trading session inherited from OrderSession and
 * checks what reaches the session's orders. Each test builds a two-leg combo from an IBM stock and
 * future, each with ratio 1. It hands the combo to a ComboArbitrageOrder with TRANSMIT through
 * setLegs on the Swing event thread, then waits on the orders held for the combo. The first test
 * prices from fixed values and waits for a fill. The other two sign in to a second server that
 * supplies quotes and check that quote updates send exactly one order.
 */
package feature.combo.arbitrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.swing.SwingUtilities;

import org.junit.Test;

import elrelin.Contract;

import feature.combo.ComboStatus;

import jalrorio.OrderOptions;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.Order;

import jconnection.MarketDataTest;
import jconnection.MarketScannerTest;
import jconnection.OrderSession;

import jfix.InstrumentType;

import standin.TradingServer;

import trader.common.document.DocumentState;

public class MergerArbOrderTest extends OrderSession {

    /**
     * Every contract here is IBM on SMART in USD. Only the conid and the instrument type differ,
     * and conid 0 is used for the combo bag.
     */
    private static Contract contract(int conid, InstrumentType type) {
        Contract c = new Contract();
        c.setConid(conid);
        c.setSymbol("IBM");
        c.setSecType(type);
        c.setExchange("SMART");
        c.setCurrency("USD");
        return c;
    }

    /**
     * Transmit of a merger-arbitrage combo (IBM bought, its future sold) prices it at
     * -(ratio x (d - target)): with d 100 (no wait for quotes) and target 101 a limit of 1, above
     * the legs' combined ask, so the stand-in fills it; the legs become the session's instruments.
     */
    @Test
    public void aTransmittedMergerArbitrageComboIsPricedFromItsTargetAndFilled() throws Exception {
        OrderOptions legs = new OrderOptions();
        legs.addLeg(1, '1', contract(1001, InstrumentType.STOCK));
        legs.addLeg(1, '2', contract(3101, InstrumentType.FUTURE));
        Contract bag = contract(0, InstrumentType.COMBO);
        // The combo is created through the same context whose orders are read below, so the order
        // can be looked up by this instrument.
        final Instrument2 combo = context.getInstruments().create(bag, legs);
        // The dynamic proxy answers false from every method returning boolean and null from every
        // other, so status reports have no effect.
        ComboStatus status = (ComboStatus) Proxy.newProxyInstance(ComboStatus.class.getClassLoader(),
                new Class[] { ComboStatus.class }, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // Ratio 1, d 100 and target 101. The fourth argument false is the no-wait-for-quotes case
        // from the comment above.
        ComboArbitrageOrder arbitrage = new ComboArbitrageOrder(1, 100, 101, false, true, false, Locator.getActive(), status,
                ComboAction.TRANSMIT);

        // invokeAndWait blocks until setLegs has run on the event thread, so the leg getters below
        // already see its result.
        javax.swing.SwingUtilities.invokeAndWait(() -> arbitrage.setLegs(combo));

        assertEquals(1001, arbitrage.getLeg1().getConid());
        assertEquals(3101, arbitrage.getLeg2().getConid());
        // Waits until the combo has exactly one order and that order has a filled quantity of 1.
        MarketScannerTest.await(() -> context.getOrders().getOrdersFor(combo).length == 1
                && context.getOrders().getOrdersFor(combo)[0].getFilled() == 1);
        Order order = context.getOrders().getOrdersFor(combo)[0];
        // The limit is -(1 × (100 − 101)) = 1.0, compared with a tolerance of 1e-9.
        assertEquals(1.0, order.getLimitPrice(), 1e-9);
    }

    /**
     * Waiting for quotes, the combo is priced from leg 1's first quote and sent once, not again
     * with each later quote: -(ratio x (d - target)), d the quote times the legs' ratios and the percent.
     */
    @Test
    public void waitingForQuotesPricesTheComboOnceFromLegOnesFirstQuote() throws Exception {
        // A second server and its signed-in context supply quotes. The finally block closes both
        // even when an assertion fails.
        TradingServer server2 = MarketScannerTest.startServer();
        final AppContext quoted = MarketDataTest.signIn(server2);
        try {
            OrderOptions legs = new OrderOptions();
            legs.addLeg(1, '1', contract(1001, InstrumentType.STOCK));
            legs.addLeg(1, '2', contract(3101, InstrumentType.FUTURE));
            final Instrument2 combo = quoted.getInstruments().create(contract(0, InstrumentType.COMBO), legs);
            ComboStatus status = (ComboStatus) Proxy.newProxyInstance(ComboStatus.class.getClassLoader(),
                    new Class[] { ComboStatus.class }, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
            // The renderer gets a document state that always reads WRITABLE and a ticket consumer
            // that ignores tickets. It is wrapped, with the proxy status, into the listener the
            // order reports to.
            ChartRenderer renderer = new ChartRenderer(() -> DocumentState.WRITABLE, status, false, ticket -> { });
            // Here d is 50 and the target 0, and the fourth argument true makes the order wait for
            // quotes.
            final ComboArbitrageOrder arbitrage = new ComboArbitrageOrder(1, 50, 0, true, true, false, Locator.getActive(),
                    new ComboStatusListener(renderer, status), ComboAction.TRANSMIT);

            SwingUtilities.invokeAndWait(() -> arbitrage.setLegs(combo));

            // Once the first order exists, the 2.5-second sleep gives later quotes time to arrive.
            // A count still at one then shows no further combo was sent.
            MarketScannerTest.await(() -> quoted.getOrders().getOrdersFor(combo).length > 0);
            Thread.sleep(2500);
            assertEquals(1, quoted.getOrders().getOrdersFor(combo).length);
            double price = quoted.getOrders().getOrdersFor(combo)[0].getLimitPrice();
            // With target 0 the limit is the negative of d. The open bounds only check its size,
            // and the message shows the price on failure.
            assertTrue(String.valueOf(price), price < -50 && price > -500);
        } finally {
            MarketDataTest.close(quoted, server2);
        }
    }

    /**
     * A second quote of leg 1 in the same pass, before the order stops observing leg 1, sends no
     * second combo.
     */
    @Test
    public void twoQuotesOfLegOneBeforeTheOrderStopsObservingItSendOneCombo() throws Exception {
        TradingServer server2 = MarketScannerTest.startServer();
        final AppContext quoted = MarketDataTest.signIn(server2);
        try {
            OrderOptions legs = new OrderOptions();
            legs.addLeg(1, '1', contract(1001, InstrumentType.STOCK));
            legs.addLeg(1, '2', contract(3101, InstrumentType.FUTURE));
            final Instrument2 combo = quoted.getInstruments().create(contract(0, InstrumentType.COMBO), legs);
            ComboStatus status = (ComboStatus) Proxy.newProxyInstance(ComboStatus.class.getClassLoader(),
                    new Class[] { ComboStatus.class }, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
            ChartRenderer renderer = new ChartRenderer(() -> DocumentState.WRITABLE, status, false, ticket -> { });
            final ComboArbitrageOrder arbitrage = new ComboArbitrageOrder(1, 50, 0, true, true, false, Locator.getActive(),
                    new ComboStatusListener(renderer, status), ComboAction.TRANSMIT);

            // setLegs and both update2 calls run in one event-thread task, so the two quotes
            // follow each other with no other event-thread work in between. Each call passes leg
            // 1's price math.
            SwingUtilities.invokeAndWait(() -> {
                arbitrage.setLegs(combo);
                arbitrage.update2(arbitrage.getLeg1().getPriceMath());
                arbitrage.update2(arbitrage.getLeg1().getPriceMath());
            });

            MarketScannerTest.await(() -> quoted.getOrders().getOrdersFor(combo).length > 0);
            Thread.sleep(2500);
            // One order, despite the two back-to-back updates.
            assertEquals(1, quoted.getOrders().getOrdersFor(combo).length);
        } finally {
            MarketDataTest.close(quoted, server2);
        }
    }
}
