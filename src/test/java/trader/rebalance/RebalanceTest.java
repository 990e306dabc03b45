/*
 * Drives a rebalance against a standin server. Two market buys build the positions, and the
 * portfolio is refreshed until both positions are resolved, their percentages sum to about 100 and
 * their sizes are known. Rows on an order page then stage orders toward the targets. The orders
 * are transmitted, and once both fills land, each position is checked at half the portfolio within
 * 5 percentage points.
 */
package trader.rebalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;

import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.order.OrderSource2;

import standin.TradingServer;

/**
 * The rebalance page's targets (IBM and MSFT half each of a portfolio mostly in MSFT) stage
 * a buy of IBM and a sell of MSFT; once the server filled them, each holds about half.
 */
public class RebalanceTest {

    @Test
    public void targetsStageTheOrdersThatReachThem() throws Exception {
        final TradingServer server = MarketScannerTest.startServer();
        final AppContext context = OrderFlowTest.session(server);
        try {
            buy(context, 1001, "IBM", 10);
            buy(context, 1002, "MSFT", 20);
            // The refresh makes the portfolio summary pick up the two new positions; held returns
            // null until it does.
            context.getPortfolioManager().refresh();
            MarketScannerTest.await(() -> held(context, 1001) != null && held(context, 1002) != null);
            final Instrument2 ibm = held(context, 1001);
            final Instrument2 msft = held(context, 1002);
            // Waiting on both the percentages and the exact positions of 10 and 20 ensures the
            // rows later compute their orders from settled figures.
            MarketScannerTest.await(() -> percent(ibm) + percent(msft) > 99.9 && ibm.getCurrentPosition() == 10 && msft.getCurrentPosition() == 20);

            // A page is created with only its name set, and its account is taken from the session.
            OrderData page = OrderData.create("Rebalance", null, null, null, null, null, null, null, null, null);
            page.setAccount(context.getCurrentAccount());
            RebalanceRow ibmRow = new RebalanceRow(page, ibm);
            RebalanceRow msftRow = new RebalanceRow(page, msft);
            // Before a target is set, staging adds no order.
            ibmRow.stageOrder();
            assertEquals("no target, no order", 0, page.getOrders().size());
            ibmRow.setTargetPercent(50);
            msftRow.setTargetPercent(50);
            ibmRow.stageOrder();
            msftRow.stageOrder();
            assertEquals(2, page.getOrders().size());
            // The orders sit in the order they were staged: the IBM buy first, then the MSFT sell.
            final Order buy = (Order) page.getOrders().get(0);
            final Order sell = (Order) page.getOrders().get(1);
            assertEquals(Order.BUY, buy.getSide());
            assertEquals(Order.SELL, sell.getSide());
            assertTrue(buy.isStaged() && sell.isStaged());

            // Iterating over a copy keeps the loop unaffected if transmitting changes the page's
            // list.
            for (Object order : new ArrayList(page.getOrders())) {
                context.getOrders().transmitOrder((Order) order);
            }
            // Waits until both orders have filled and each position has moved by its order's
            // quantity.
            MarketScannerTest.await(() -> buy.isFilled() && sell.isFilled()
                    && ibm.getCurrentPosition() == 10 + buy.getQuantity() && msft.getCurrentPosition() == 20 - sell.getQuantity());
            assertEquals(50, percent(ibm), 5);
            assertEquals(50, percent(msft), 5);
        } finally {
            OrderFlowTest.close(context, server);
            // Runs after the session is closed, whether or not the test passed.
            new AppContext(null, null, null);
        }
    }

    /**
     * Places a transmitted market buy of the given size for a SMART-routed USD stock and returns
     * only once the server has filled it.
     */
    private static void buy(AppContext context, int conid, String symbol, int size) throws Exception {
        elrelin.Contract contract = new elrelin.Contract();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setSecType(InstrumentType.STOCK);
        contract.setExchange("SMART");
        contract.setCurrency("USD");
        OrderCreator creator = new OrderCreator(OrderSource2.EMPTY);
        creator.setSide(Order.BUY);
        creator.setSize(size);
        creator.setOrderType(OrderTypes.MARKET);
        creator.setTransmit(true);
        final Order order = context.getOrders().transmitOrder(context.getInstruments().lookup(contract), creator);
        MarketScannerTest.await(() -> order.isFilled());
    }

    /** The contract of the account's position, once the session resolved it. */
    private static Instrument2 held(AppContext context, int conid) {
        // Returns null while the summary has no position for the conid.
        brabeto.ExpandRequest position = context.getPortfolioManager().getSummary().getPosition(conid);
        return position == null ? null : position.getInstrument();
    }

    /**
     * Treats Double.MAX_VALUE from getPositionPercent as 0, so it cannot push the sum tested in
     * the wait above 99.9 on its own.
     */
    private static double percent(Instrument2 instrument) {
        double percent = instrument.getPositionPercent();
        return percent == Double.MAX_VALUE ? 0 : percent;
    }
}
