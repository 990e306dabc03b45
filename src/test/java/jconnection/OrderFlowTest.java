package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.login.LoginInfo;
import jclient.login.LoginState;
import jclient.page.AllOrdersPage;

import jcolumn.ColumnCodec;
import jcolumn.StatusColumn;

import ji18n.Language;

import jfix.FixOrderState;
import jfix.InstrumentType;

import syvivio.OrderTypes;

import norrivio.attribs.history.CompletedEventType;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

import talrenex.AccountContext;
import talrenex.history.HistoryEvent;

import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

import standin.TradingServer;

public class OrderFlowTest extends OrderSession {

    /** A session of its own on a connection to the server, as after a login: its orders go out there. */
    public static AppContext session(TradingServer server) throws Exception {
        final LoginInfo info = new LoginInfo();
        info.getConnection().setHostAndPort("localhost", server.getPort());
        FixConnection connection = new FixConnection((ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> method.getName().equals("getLoginInfo") ? info : null)) {
            public void onConnected() {
            }
        };
        AppContext context = new AppContext(null, connection, null);
        connection.registerTask(new ContinueLoginTask(connection, context));
        connection.connect();
        return context;
    }

    /** demo1 signed in at the server as the login window signs in (the main window is not opened again). */
    public static AppContext signIn(TradingServer server) throws Exception {
        final LoginInfo info = new LoginInfo();
        info.getConnection().setHostAndPort("localhost", server.getPort());
        final AppContext[] session = new AppContext[1];
        FixConnection connection = new FixConnection((ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> method.getName().equals("getLoginInfo") ? info
                        : method.getName().equals("getSessionMode") ? "S" : method.getName().equals("startSession") ? session[0] : null));
        AppContext context = session[0] = new AppContext(null, connection, null);
        context.setLoggedIn(true);
        connection.setLoginInfo(info);
        connection.login(new LoginState("demo1", "demo1pass", null));
        MarketScannerTest.await(() -> context.getFeatureFlags() != null);
        return context;
    }

    public static void close(AppContext context, TradingServer server) {
        context.connection.resetConnection();
        context.connection = null;
        context.setConnected(false);
        server.close();
    }

    /** An order line on the contract, made as a hotkey makes one: staged, not yet transmitted. */
    private Order place(int conid, char side, int size, OrderTypes type) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, conid, InstrumentType.STOCK), 0, null);
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(side);
        creator.setSize(size);
        creator.setOrderType(type);
        creator.setTransmit(false);
        return context.getOrders().placeOrder(instrument, creator, null, (OrderProcessingCallback) null);
    }

    /**
     * Default Buy on a ticker makes a new order line of the contract's default size (100 shares of
     * a stock), not transmitted; on a page of tickers the line shows the order columns in place of
     * the ticker ones, its status among them.
     */
    @Test
    public void defaultBuyMakesAnUntransmittedLineOfTheDefaultSizeThatShowsItsStatus() {
        Instrument2 ibm = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
        handler.createSideOrder(new SelectionItem[] { new SelectionItem(ibm, (SelectionModel) null) }, Order.BUY);
        List orders = context.getOrderManager().getOrders();
        Order line = (Order) orders.get(orders.size() - 1);
        assertEquals(Order.BUY, line.getSide());
        assertEquals(100, line.getQuantity());
        assertSame(FixOrderState.A, line.getState());

        OrderData page = OrderData.create("Tickers", null, null, null, null, null, null, null, null, null);
        page.addOrder(ibm, line);
        int status = page.getLayout().getOrderColumns().indexOfId(3300);
        int row = page.indexOf(page.rowOf(line));
        assertTrue(page.getCell(status, row) instanceof StatusColumn);
        assertTrue(page.getCell(status, row - 1) == page.getLayout().getTickerColumns().getColumnAt(status));
        // its side shows in the action column, where it may still be changed
        javax.swing.JLabel action = new javax.swing.JLabel("BUY 100");
        page.finishRenderer(null, action, row, page.getLayout().getOrderColumns().indexOfId(3130), false, false);
        assertEquals("BUY 100", action.getText());
    }

    /** A market order transmitted by the hotkey handler waits as submitted, then the server fills it at its quote. */
    @Test
    public void aTransmittedOrderIsFilledByTheServer() throws Exception {
        final Order order = place(1001, Order.BUY, 300, OrderTypes.MARKET);
        assertSame(FixOrderState.A, order.getState());

        handler.transmitOrder(order);
        assertTrue(order.isSubmitPending());
        MarketScannerTest.await(() -> order.isFilled());
        assertEquals(300, order.getFilled());
        double price = server.getPricePath().price(server.getInstruments().get(1001), System.currentTimeMillis());
        assertEquals(price, order.getAvgFillPrice(), price * 0.05);
        assertEquals(order.getFills().size(), server.getFills().get("").size());
        assertTrue(AccountContext.getInstance().getCount() > 0);
    }

    /**
     * The history of a filled order holds the states it went through and its fills, and the
     * page of all orders lists it, as filled; its duplicate is a new order line with its terms, not transmitted.
     */
    @Test
    public void aFilledOrdersHistoryShowsItsStatesAndItsDuplicateIsANewLine() throws Exception {
        AllOrdersPage all = new AllOrdersPage(ColumnCodec.DEFAULT.createLayout());
        context.getOrderDataList().add(all);
        final Order order = place(1003, Order.SELL, 200, OrderTypes.MARKET);
        handler.transmitOrder(order);
        MarketScannerTest.await(() -> order.isFilled());
        assertTrue(all.getOrders().contains(order));

        List texts = new ArrayList();
        for (Object event : order.getHistory().getEvents()) {
            texts.add(((HistoryEvent) event).getText());
        }
        assertEquals(texts.toString(), Language.get("Pending_Submit"), texts.get(0));
        assertTrue(texts.toString(), texts.contains(Language.get("Submitted")));
        assertEquals(texts.toString(), Language.get("Filled"), texts.get(texts.size() - 1));
        assertSame(CompletedEventType.FILLED, order.getAttributes().getCompletedEventType());

        handler.resubmitOrderFor(order);
        List orders = context.getOrderManager().getOrders();
        Order copy = (Order) orders.get(orders.size() - 1);
        assertTrue(copy != order && copy.isStaged());
        assertEquals(Order.SELL, copy.getSide());
        assertEquals(200, copy.getQuantity());
        assertEquals(null, copy.getAttributes().getCompletedEventType());
    }

    /** Reverse turns a working buy into a sell: its replacement names the new side, which the order takes once the server confirms it. */
    @Test
    public void aReversedWorkingBuyStandsAsASellOnceReplaced() throws Exception {
        final Order order = place(1002, Order.BUY, 100, OrderTypes.LIMIT);
        order.setLimitPrice(1.0);
        handler.transmitOrder(order);
        MarketScannerTest.await(() -> order.getState() == FixOrderState.D);
        handler.reverseSide(order);
        assertEquals(Order.BUY, order.getSide());
        context.getOrderService().modify(order);
        MarketScannerTest.await(() -> order.getSide() == Order.SELL);
        assertEquals(norrivio.attribs.SideReversal.NONE, order.getReversalSide());
    }

    /**
     * A resting limit works at the server; a new price that the market reaches fills it. Another
     * is cancelled. An order of size 0 is not sent (the client's own check); one on a contract
     * the server does not know is rejected.
     */
    @Test
    public void aRestingLimitIsModifiedOrCancelledAndBadOrdersEndUnsent() throws Exception {
        final Order modified = place(1002, Order.BUY, 100, OrderTypes.LIMIT);
        modified.setLimitPrice(1.0);
        final Order cancelled = place(1002, Order.SELL, 100, OrderTypes.LIMIT);
        cancelled.setLimitPrice(10000.0);
        handler.transmitOrder(modified);
        handler.transmitOrder(cancelled);
        MarketScannerTest.await(() -> modified.getState() == FixOrderState.D && cancelled.getState() == FixOrderState.D);
        Thread.sleep(1500);
        assertEquals(0, modified.getFilled());

        modified.setLimitPrice(10000.0);
        context.getOrderService().modify(modified);
        assertSame(FixOrderState.G, modified.getState());
        handler.cancelOrders(new Order[] {cancelled});
        assertTrue(cancelled.isCancelPending());
        MarketScannerTest.await(() -> modified.isFilled() && cancelled.isCancelled());
        assertEquals(1, modified.getSequence());

        final Order empty = place(1001, Order.BUY, 100, OrderTypes.MARKET);
        empty.setQuantity(0);
        handler.transmitOrder(empty);
        assertSame(FixOrderState.A, empty.getState());
        final Order unknown = place(999, Order.BUY, 100, OrderTypes.MARKET);
        handler.transmitOrder(unknown);
        MarketScannerTest.await(() -> unknown.isCancelled());
        assertEquals(0, unknown.getFilled());
    }
}
