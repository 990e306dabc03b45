/*
 * Runs against a started trading server with a signed-in context, and closes both in finally. Each
 * test buys positions through buy(), whose market orders must fill first. It keeps IBM's quotes
 * requested with a PageSource listener, waits for a last price, then opens GreekPortfolio on the
 * event thread. The first test reads the portfolio's table model: a row for each position and a
 * total row that must equal the column sums. The second closes the page and uses requested() to
 * see which market data request ids the server still holds.
 */
package feature.greekportfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import jconnection.MarketDataTest;
import jconnection.MarketScannerTest;

import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.order.OrderSource2;

import standin.TradingServer;

/**
 * The greek portfolio of IBM, with 100 shares and 2 calls held, shows both positions with
 * their greeks, from the server's greek portfolio tick, and their sums in the total row.
 */
public class GreekPortfolioTest {

    @Test
    public void theGreekPortfolioSumsTheGreeksOfThePositions() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        final AppContext context = MarketDataTest.signIn(server);
        try {
            elrelin.Contract stock = MarketDataTest.contract(1001, "IBM", InstrumentType.STOCK, "SMART");
            stock.setCurrency("USD");
            final Instrument2 ibm = context.getInstruments().lookup(stock);
            buy(context, ibm, 100);
            // The second position is 2 lots of the option with con id 4001 on IBM.
            buy(context, context.getInstruments().lookup(MarketDataTest.contract(4001, "IBM", InstrumentType.fromName("OPT"), "SMART")), 2);

            // opened from a row that shows the stock's quotes
            SwingUtilities.invokeAndWait(() -> ibm.addListener(new jclient.PageSource() { }));
            // Waits for a last price so the stock's quotes are flowing before the page opens.
            MarketScannerTest.await(() -> ibm.getPriceMath().hasLast());
            final GreekPortfolio[] page = new GreekPortfolio[1];
            SwingUtilities.invokeAndWait(() -> {
                page[0] = new GreekPortfolio();
                page[0].setInstrument(ibm);
            });
            // The table is reached through the view's layout: the first child of the JPanel is a
            // scroll pane around the JTable. A change to that layout breaks this cast chain.
            final TableModel rows = ((JTable) ((JScrollPane) ((JPanel) page[0].getView()).getComponent(0)).getViewport().getView()).getModel();
            // Three rows: the stock, the option and the total.
            MarketScannerTest.await(() -> rows.getRowCount() == 3);
            assertEquals("100", rows.getValueAt(0, 1));
            // Column 1 is the position, and column 2 holds 100 for 100 shares of stock.
            assertEquals("100", rows.getValueAt(0, 2));
            assertEquals("2", rows.getValueAt(1, 1));
            double callDelta = Double.parseDouble((String) rows.getValueAt(1, 2));
            // Each call covers 100 shares, so two calls give a value strictly between 0 and 200.
            assertTrue("two calls on 100 shares each: " + callDelta, callDelta > 0 && callDelta < 200);
            for (int column = 2; column < rows.getColumnCount(); column++) {
                double sum = Double.parseDouble((String) rows.getValueAt(0, column)) + Double.parseDouble((String) rows.getValueAt(1, column));
                // The tolerance is 0.1% of the sum plus 1e-6, which absorbs rounding in the shown
                // strings. For a sum of 150 it allows 0.150001.
                assertEquals(sum, Double.parseDouble((String) rows.getValueAt(2, column)), Math.abs(sum) * 1e-3 + 1e-6);
            }
        } finally {
            MarketDataTest.close(context, server);
        }
    }

    /**
     * Closing the greek portfolio of IBM cancels the greek portfolio tick it asked for, and the
     * quotes of IBM that a row still shows go on.
     */
    @Test
    public void closingTheGreekPortfolioCancelsItsOwnTickAndKeepsTheQuotes() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        final AppContext context = MarketDataTest.signIn(server);
        try {
            elrelin.Contract stock = MarketDataTest.contract(1001, "IBM", InstrumentType.STOCK, "SMART");
            stock.setCurrency("USD");
            final Instrument2 ibm = context.getInstruments().lookup(stock);
            buy(context, ibm, 100);
            SwingUtilities.invokeAndWait(() -> ibm.addListener(new jclient.PageSource() { }));
            MarketScannerTest.await(() -> ibm.getPriceMath().hasLast());
            final GreekPortfolio page = new GreekPortfolio();
            SwingUtilities.invokeAndWait(() -> page.setInstrument(ibm));
            // The handler the instrument's generic ticks hold for the greek portfolio tick. Its
            // server id and IBM's top-of-book tag are the request ids looked up in the server's
            // sessions.
            final torlerel.TorleRelHandler greeks = (torlerel.TorleRelHandler) ibm.getGenericTicks().getHandlers()
                    .get(torlerel.TorleRelRegistry.GREEK_PORTFOLIO_TICK);
            MarketScannerTest.await(() -> greeks.isSubscribed());
            final String greekId = greeks.getServer().toString();
            final String quoteId = ibm.getTag(app.marketdata.MarketDataType.TOP).toString();
            // Both requests must be at the server before the close; otherwise their later absence
            // would prove nothing.
            MarketScannerTest.await(() -> requested(server, greekId) && requested(server, quoteId));

            SwingUtilities.invokeAndWait(() -> page.onClose(null));
            // Only the greek tick's request goes away, because the PageSource listener still asks
            // for IBM's quotes.
            MarketScannerTest.await(() -> !requested(server, greekId));
            assertTrue("the quotes of IBM are still asked for", requested(server, quoteId));
        } finally {
            MarketDataTest.close(context, server);
        }
    }

    /** Whether a connection to the server holds a market data request of the id. */
    private static boolean requested(TradingServer server, String id) {
        // Checks every session's "marketdata" state, a map keyed by request id, and holds the
        // map's lock while reading it. A session without that state is skipped.
        for (standin.ClientSession session : server.getSessions()) {
            java.util.Map requests = (java.util.Map) session.getState("marketdata");
            if (requests != null) {
                synchronized (requests) {
                    if (requests.containsKey(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void buy(AppContext context, Instrument2 instrument, int size) throws Exception {
        // A transmitted market buy from the EMPTY source. The method returns only once the order
        // is filled, so the position exists before the page reads it.
        OrderCreator creator = new OrderCreator(OrderSource2.EMPTY);
        creator.setSide(Order.BUY);
        creator.setSize(size);
        creator.setOrderType(OrderTypes.MARKET);
        creator.setTransmit(true);
        final Order order = context.getOrders().transmitOrder(instrument, creator);
        MarketScannerTest.await(() -> order.isFilled());
    }
}
