/*
 * Runs an end-to-end close of a stock position against a local trading server. It logs a demo user
 * on through a FixConnection and buys 100 shares with a market order sent by the hotkey handler.
 * It then waits until the session's account holds the position, asks TransmitCallback to close it,
 * and checks that exactly one sell order for 100 with a limit price was placed. Each step polls
 * with await because fills, portfolio and instrument data arrive asynchronously. After the test,
 * close stops the server and session and resets the global context and the user settings captured
 * when the instance was built.
 */
package trader.common.hotkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

import jclient.login.LoginState;

import jclient.AppContext;
import jclient.ClosePosition;
import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.login.LoginInfo;
import jclient.Order;
import jclient.OrderCreator;

import jconnection.ConnectionHost;
import jconnection.CredentialsHandler;
import jconnection.FixConnection;
import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import jfix.InstrumentType;

import jutils.UserInfo;

import syvivio.OrderTypes;

import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;
import trader.order.TransmitKey;

import standin.TradingServer;

public class ClosePositionTest {

    private TradingServer server;
    private AppContext context;

    /**
     * Captured when the instance is built, so close can put back the user id and users directory
     * the session may change.
     */
    private final String userId = UserInfo.getUserId();
    private final String usersDir = UserInfo.getUsersDir();

    @After
    public void close() {
        // Shuts down the session and the server started in the test.
        OrderFlowTest.close(context, server);
        // the tests after this one get a session of their own, with no signed-in user
        AppContext.getInstance().setSettingsDir(System.getProperty("user.dir"));
        UserInfo.setUserId(userId);
        UserInfo.setUsersDir(usersDir);
        new AppContext(null, null, null);
    }

    /**
     * A position checked in the close dialog of a ticker's Position menu is closed in the account
     * of the hotkeys: the session's, its default account from the logon answer.
     */
    @Test
    public void theCheckedPositionIsClosedInTheSessionsAccount() throws Exception {
        server = MarketScannerTest.startServer();
        // the signed-in user's settings go to a directory of the test's own
        AppContext.getInstance().setSettingsDir(java.nio.file.Files.createTempDirectory("close").toString());
        final LoginInfo info = new LoginInfo();
        info.getConnection().setHostAndPort("localhost", server.getPort());
        // A one-element array lets the proxy's lambda reach the context, which is created only
        // after the connection it needs.
        final AppContext[] session = new AppContext[1];
        // The ConnectionHost is a dynamic proxy that answers three methods: the login info, the
        // session mode "S", and startSession with the context held in session[0]. Every other call
        // returns null.
        FixConnection connection = new FixConnection((ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> method.getName().equals("getLoginInfo") ? info
                        : method.getName().equals("getSessionMode") ? "S" : method.getName().equals("startSession") ? session[0] : null));
        LoginState user = new LoginState("demo1", "demo1pass", null);
        info.setLoginState(user);
        // The context is stored in session[0] here, before login, so any later startSession call
        // hands back this same context.
        context = session[0] = new AppContext(null, connection, new CredentialsHandler(info, user));
        context.setLoggedIn(true);
        connection.setLoginInfo(info);
        connection.login(user);
        // The arrival of feature flags is taken as the sign that logon has finished, before any
        // order is placed.
        MarketScannerTest.await(() -> context.getFeatureFlags() != null);
        HotkeyHandler handler = new tordenex.OrderActionHandler(context, OrderSource2.EMPTY, null);

        // Buy 100 at market with transmit off, so placeOrder only builds the order and the hotkey
        // handler sends it afterwards.
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(100);
        creator.setOrderType(OrderTypes.MARKET);
        creator.setTransmit(false);
        final Order order = context.getOrders().placeOrder(new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null),
                creator, null, (OrderProcessingCallback) null);
        handler.transmitOrder(order);
        MarketScannerTest.await(() -> order.isFilled());
        // The portfolio is refreshed after the fill so that the position and the instrument for
        // contract 1001 appear.
        context.getPortfolioManager().refresh();
        MarketScannerTest.await(() -> context.getInstruments().getInstrument(1001) != null);
        final String account = handler.getAccount();
        assertEquals("U1001", account);
        // Waits for a total of 100 rather than just any position, so the close below is sized from
        // the filled quantity.
        MarketScannerTest.await(() -> context.getRefreshOwner().findPosition(account, 1001) != null
                && context.getRefreshOwner().findPosition(account, 1001).getTotalPosition() == 100);

        Instrument2 held = context.getInstruments().getInstrument(1001);
        // no page shows the contract: the close order waits for its quote and is priced at the bid
        new TransmitCallback(handler, account, false, TransmitKey.DEFAULT).onClose(new Instrument2[] { held }, ClosePosition.CLOSE_SINGLE_POSITION);
        // Polled because the close order appears only after the quote it waits for has come in.
        MarketScannerTest.await(() -> context.getOrders().getOrdersFor(held).length > 0);
        Order[] closing = context.getOrders().getOrdersFor(held);
        assertEquals(1, closing.length);
        assertEquals(Order.SELL, closing[0].getSide());
        // A delta of 0 because the size is compared as a double.
        assertEquals(100, closing[0].getSize(), 0);
        // A limit below Double.MAX_VALUE shows the order got a real price, and hasBid shows the
        // bid it is priced at has arrived.
        assertTrue(held.getPriceMath().hasBid() && closing[0].getLimitPrice() < Double.MAX_VALUE);
    }
}
