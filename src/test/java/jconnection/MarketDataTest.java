package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.MenuHost;
import jclient.OrderData;
import jclient.PriceMath;
import jclient.RowType;
import jclient.TickerRow;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.InstrumentType;

import trader.common.data.table.EmptyRow;

import standin.ClientSession;
import standin.TradingServer;

public class MarketDataTest {

    /** The session connected to the server and signed in: its market data goes to the farm the logon answer named. */
    private static AppContext signIn(TradingServer server) throws Exception {
        AppContext context = MarketScannerTest.connect(server);
        context.start("35=A\u00016150=mdfarm:*\u0001");
        return context;
    }

    private static void close(AppContext context, TradingServer server) {
        context.getMarketDataManager().disconnect();
        context.connection.resetConnection();
        context.connection = null;
        context.setConnected(false);
        server.close();
    }

    /** The market data subscriptions the server holds for its connections. */
    private static int serverSubscriptions(TradingServer server) {
        int count = 0;
        for (ClientSession session : server.getSessions()) {
            Map subscriptions = (Map) session.getState("marketdata");
            count += subscriptions == null ? 0 : subscriptions.size();
        }
        return count;
    }

    /**
     * A symbol typed into a blank row of a ticker page, with Stock chosen in the lookup menu, makes
     * the row a ticker row of the server's IBM stock, whose quotes then come in and move.
     */
    @Test
    public void aSymbolTypedIntoABlankRowBecomesATickerWithQuotes() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        final AppContext context = signIn(server);
        final OrderData page = OrderData.create("Tickers", null, null, null, null, null, null, null, null, null);
        try {
            SwingUtilities.invokeAndWait(() -> {
                context.getOrderDataList().add(page);
                page.addEmptyRows(2);
                assertTrue(page.getDataSource().canEdit(page.getRowAt(1)));
                MenuHost menu = new MenuHost(context.getDefaultRequester(), ContractMenuFlavour.DEFAULT);
                menu.setDestinationCombo(new Locator(context.getOrderDataList().indexOf(page), 1));
                menu.open("IBM", InstrumentType.STOCK);
            });
            MarketScannerTest.await(() -> page.getRowAt(1) instanceof TickerRow && page.getRowAt(1).getOrder().getPriceMath().hasBid());
            Instrument2 ibm = page.getRowAt(1).getOrder();
            assertEquals(1001, ibm.getConid());
            assertEquals(2, page.getRowCount());
            assertTrue(page.getRowAt(0) instanceof EmptyRow);
            final double bid = ibm.getPriceMath().getBid();
            final int volume = ibm.getPriceMath().getVolume();
            MarketScannerTest.await(() -> ibm.getPriceMath().getVolume() != volume);
            assertTrue(ibm.getPriceMath().getAsk() > ibm.getPriceMath().getBid());
        } finally {
            SwingUtilities.invokeAndWait(() -> ((TickerRow) page.getRowAt(1)).release());
            context.getOrderDataList().remove(page);
            close(context, server);
        }
    }

    /**
     * The quotes of a contract stream while a user holds it (an index: last, close, high and low,
     * no bid or ask) and are cancelled at the server when the last user lets go.
     */
    @Test
    public void quotesStreamWhileAUserHoldsTheContract() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = signIn(server);
        final Object user = new Object();
        try {
            final Instrument2 spx = context.getInstruments().lookup(contract(2001, "SPX", InstrumentType.INDEX, "CBOE"));
            SwingUtilities.invokeAndWait(() -> spx.addListener(user));
            MarketScannerTest.await(() -> spx.getPriceMath().hasLast() && spx.getPriceMath().hasClose() && serverSubscriptions(server) == 1);
            PriceMath quote = spx.getPriceMath();
            assertTrue(quote.getLow() <= quote.getLast() && quote.getLast() <= quote.getHigh());
            assertEquals(PriceMath.NO_PRICE, quote.getBid(), 0);

            SwingUtilities.invokeAndWait(() -> spx.removeListener(user));
            MarketScannerTest.await(() -> serverSubscriptions(server) == 0);
        } finally {
            close(context, server);
        }
    }

    static elrelin.Contract contract(int conid, String symbol, InstrumentType type, String exchange) {
        elrelin.Contract contract = new elrelin.Contract();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setSecType(type);
        contract.setExchange(exchange);
        return contract;
    }
}
