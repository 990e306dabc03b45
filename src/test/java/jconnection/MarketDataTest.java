package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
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
import jclient.login.LoginInfo;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.InstrumentType;

import trader.common.data.table.EmptyRow;

import standin.ClientSession;
import standin.TradingServer;

public class MarketDataTest {

    /**
     * A new session connected to the server and signed in, each message it receives handed to it
     * as after a login: its market data goes to the farm the logon answer named.
     */
    public static AppContext signIn(TradingServer server) throws Exception {
        final LoginInfo info = new LoginInfo();
        info.getConnection().setHostAndPort("localhost", server.getPort());
        ConnectionHost host = (ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> method.getName().equals("getLoginInfo") ? info : null);
        FixConnection connection = new FixConnection(host) {
            public void onConnected() {
            }
        };
        AppContext context = new AppContext(host, connection, null);
        connection.registerTask(new ContinueLoginTask(connection, context));
        connection.connect();
        // signed in before: the logon answer names the farms, and no welcome opens
        context.setLoggedIn(true);
        context.start("35=A\u00016150=mdfarm:*\u0001");
        return context;
    }

    public static void close(AppContext context, TradingServer server) {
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
            SwingUtilities.invokeAndWait(() -> {
                if (page.getRowAt(1) instanceof TickerRow) {
                    ((TickerRow) page.getRowAt(1)).release();
                }
            });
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

    /**
     * A combination (IBM bought, its single stock future sold) is subscribed with its legs and
     * quoted at the legs' prices: bid below ask, the last between them.
     */
    @Test
    public void aCombinationIsQuotedFromItsLegs() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = signIn(server);
        try {
            jalrorio.OrderOptions legs = new jalrorio.OrderOptions();
            legs.addLeg(1, '1', contract(1001, "IBM", InstrumentType.STOCK, "SMART"));
            legs.addLeg(1, '2', contract(3101, "IBM", InstrumentType.FUTURE, "SMART"));
            final Instrument2 combo = context.getInstruments().lookup("IBM stock/future", legs);
            final Object user = new Object();
            SwingUtilities.invokeAndWait(() -> combo.addListener(user));
            MarketScannerTest.await(() -> combo.getPriceMath().hasBid() && combo.getPriceMath().hasLast());
            PriceMath quote = combo.getPriceMath();
            assertTrue(quote.getBid() < quote.getAsk() && quote.getBid() <= quote.getLast() && quote.getLast() <= quote.getAsk());
        } finally {
            close(context, server);
        }
    }

    /**
     * The deep book of a contract whose definition the server gave (with its market rule) fills
     * with the server's five levels a side, bids below asks, each from a market maker, once a user
     * subscribes to it.
     */
    @Test
    public void aDeepBookFillsWithTheServersLevels() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        final AppContext context = signIn(server);
        final jclient.ResultCallback user = (record, code) -> { };
        final Instrument2[] ibm = new Instrument2[1];
        try {
            context.sendRequest(jfix.FundUpdateRequest.byTwoKeys("IBM", "STK"), (definition, app, update) ->
                    ibm[0] = context.getInstruments().lookup((elrelin.Contract) definition.getContracts().get(0)));
            MarketScannerTest.await(() -> ibm[0] != null);
            assertEquals(0.01, ibm[0].getTickSize(), 1e-9);
            SwingUtilities.invokeAndWait(() -> ibm[0].getDeepRecord().addCallback(user));
            final jclient.DeepRecord book = ibm[0].getDeepRecord();
            MarketScannerTest.await(() -> book.getBook().getBids().size() == 5 && book.getBook().getAsks().size() == 5);
            SwingUtilities.invokeAndWait(() -> {
                assertTrue(book.getBook().getBids().get(0).getPrice() < book.getBook().getAsks().get(0).getPrice());
                assertTrue(book.getBook().getBids().get(0).getSize() > 0);
                assertNotEquals(null, book.getBook().getAsks().get(4).getMarketMaker());
                book.removeCallback(user);
            });
        } finally {
            close(context, server);
        }
    }

    /**
     * The time and sales of a contract list the trades the server reports while a user holds the
     * contract, each with its time (today, of the trade's report), price, size and exchange.
     */
    @Test
    public void timeAndSalesListTheServersTrades() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = signIn(server);
        final Object user = new Object();
        try {
            final Instrument2 msft = context.getInstruments().lookup(contract(1002, "MSFT", InstrumentType.STOCK, "SMART"));
            final feature.timesales.TimeSalesData trades = msft.getTimeSales(100);
            SwingUtilities.invokeAndWait(() -> msft.addListener(user));
            MarketScannerTest.await(() -> trades.getRowCount() >= 2);
            feature.timesales.TimeSalesData.Row trade = trades.getRow(1);
            assertTrue(Math.abs(trade.getTime() - System.currentTimeMillis()) < 5000);
            assertTrue(trade.getTime() >= trades.getRow(0).getTime());
            assertTrue(trade.getPrice() > 0 && trade.getSize() > 0);
            assertTrue(java.util.Arrays.asList("NYSE", "ARCA", "NSDQ", "BATS", "EDGX", "IEX").contains(trade.getExchange()));
            SwingUtilities.invokeAndWait(() -> msft.removeListener(user));
        } finally {
            close(context, server);
        }
    }

    public static elrelin.Contract contract(int conid, String symbol, InstrumentType type, String exchange) {
        elrelin.Contract contract = new elrelin.Contract();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setSecType(type);
        contract.setExchange(exchange);
        return contract;
    }
}
