package trader.option.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;

import jconnection.MarketScannerTest;
import jconnection.MarketDataTest;

import jfix.InstrumentType;

import belvalio.OptionTraderContent;

import elrelin.Contract;

import standin.TradingServer;

/**
 * An option trader page given a stock as its underlying lists it as its chain and shows its quote
 * in the quote strip; once the page is active, its query asks the stand-in for the stock's options
 * and lists one chain per expiry, whose options load into the table with their quotes, the chains
 * with the implied volatility of the underlying's options; a buy from a chain row reaches the
 * stand-in.
 */
public class OptionTraderQueryTest {

    @Test
    public void theUnderlyingsQueryListsOneChainPerExpiryOfTheServersOptions() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext session = MarketDataTest.signIn(server);
        try {
            Contract ibm = new Contract();
            ibm.setConid(1001);
            ibm.setSymbol("IBM");
            ibm.setSecType(InstrumentType.STOCK);
            ibm.setExchange("SMART");
            ibm.setCurrency("USD");
            OptionView view = new OptionView(session, new OptionTraderContent());
            OptionPanel panel = view.getPanel();
            // the quote strip's table hears of every row that it gains and loses, so it counts as many
            // rows as its model holds when another underlying replaces the first
            trader.common.quote.QuoteTable quotes = view.getLayout().getQuotes();
            int[] heard = { quotes.getRowCount() };
            quotes.addTableModelListener(e -> heard[0] += e.getType() == javax.swing.event.TableModelEvent.INSERT
                    ? e.getLastRow() - e.getFirstRow() + 1
                    : e.getType() == javax.swing.event.TableModelEvent.DELETE ? e.getFirstRow() - e.getLastRow() - 1 : 0);
            Contract msft = new Contract();
            msft.setConid(1002);
            msft.setSymbol("MSFT");
            msft.setSecType(InstrumentType.STOCK);
            msft.setExchange("SMART");
            msft.setCurrency("USD");
            view.selectInstrument(session.instruments.lookup(msft));
            view.selectInstrument(session.instruments.lookup(ibm));
            assertEquals(quotes.getRowCount(), heard[0]);
            assertEquals(1, panel.getStore().getChains().size());
            // the quote strip shows the underlying, in the columns of the trader's layout
            assertSame(session.instruments.lookup(ibm), view.getLayout().getQuotes().getRowAt(0).getOrder());
            assertTrue(view.getLayout().getUnderlying().getColumnModel().getColumnCount() > 0);
            assertFalse(panel.getActions().getQueryAction().isEnabled());

            MarketScannerTest.await(() -> session.isConnected());
            view.onActivated(true);
            assertTrue(panel.getActions().getQueryAction().isEnabled());
            panel.query();
            MarketScannerTest.await(() -> panel.getStore().getChains().size() == 2);

            Set expiries = new HashSet();
            for (Iterator it = panel.getStore().getChains().iterator(); it.hasNext();) {
                Instrument2 chain = (Instrument2) it.next();
                assertEquals(InstrumentType.OPTION, chain.getType());
                expiries.add(chain.getExpiry());
            }
            assertEquals(2, expiries.size());

            // the underlying takes the implied volatility of its options (generic tick 106) from
            // the server's prices, near the reference data's 25%
            jclient.PriceMath stock = session.instruments.lookup(ibm).getPriceMath();
            MarketScannerTest.await(() -> jclient.PriceMath.isPriceSet(stock.getImpliedVolatility()));
            assertEquals(0.25, stock.getImpliedVolatility(), 0.02);

            // the chains load into the table, whose options take their quotes from the server
            MarketScannerTest.await(() -> panel.getTableView().getTableModel().getRowCount() > 0
                    && panel.getTableView().getTableModel().getRowAt(0).getOrder().getPriceMath().hasAsk());

            // the buy bound to a click on a chain row's ask stages an order for the row's option,
            // which the stand-in fills once transmitted
            OptionTableView table = panel.getTableView();
            jclient.OrderData main = new jclient.OrderData(null, null, true);
            session.getOrderDataList().add(main);
            table.setRowSelectionInterval(0, 0);
            pelbetec.DefaultBuyAction.INSTANCE.invoke(session, table);
            final jclient.Order[] staged = session.getOrders().getOrdersFor(table.getTableModel().getRowAt(0).getOrder());
            assertEquals(1, staged.length);
            assertTrue(staged[0].isBuy());
            // it stands on the main window's page under its option's row, for the user to transmit
            assertSame(staged[0], main.getRowAt(1).getSecurity());
            session.getOrderService().transmit(staged[0]);
            MarketScannerTest.await(() -> staged[0].isFilled());
        } finally {
            MarketDataTest.close(session, server);
        }
    }
}
