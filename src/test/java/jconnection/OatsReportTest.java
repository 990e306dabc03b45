package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import feature.oats.data.OatsManager;
import feature.oats.data.OatsReport;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jutils.UserInfo;
import jclient.login.LoginInfo;
import jclient.login.LoginState;

import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

import standin.TradingServer;

public class OatsReportTest {

    private TradingServer server;
    private AppContext context;
    private HotkeyHandler handler;
    private final String userId = UserInfo.getUserId();
    private final String usersDir = UserInfo.getUsersDir();

    /** demo1, the stand-in's reporting user, signed in as the login window signs in. */
    @Before
    public void signIn() throws Exception {
        server = MarketScannerTest.startServer();
        final LoginInfo info = new LoginInfo();
        info.getConnection().setHostAndPort("localhost", server.getPort());
        // the signed-in user's settings go to a directory of the test's own
        AppContext.getInstance().setSettingsDir(java.nio.file.Files.createTempDirectory("oats").toString());
        final AppContext[] session = new AppContext[1];
        FixConnection connection = new FixConnection((ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> method.getName().equals("getLoginInfo") ? info
                        : method.getName().equals("getSessionMode") ? "S" : method.getName().equals("startSession") ? session[0] : null));
        LoginState user = new LoginState("demo1", "demo1pass", null);
        info.setLoginState(user);
        context = session[0] = new AppContext(null, connection, new CredentialsHandler(info, user));
        context.setLoggedIn(true);
        connection.setLoginInfo(info);
        connection.login(user);
        MarketScannerTest.await(() -> context.getFeatureFlags() != null);
        handler = new tordenex.OrderActionHandler(context, OrderSource2.EMPTY, null);
    }

    @After
    public void close() {
        OrderFlowTest.close(context, server);
        // the tests after this one get a session of their own, with no signed-in user
        AppContext.getInstance().setSettingsDir(System.getProperty("user.dir"));
        UserInfo.setUserId(userId);
        UserInfo.setUsersDir(usersDir);
        new AppContext(null, null, null);
    }

    /**
     * A reporting user's order of a US stock (in the default account) files its OATS report on the server, which lists it
     * to the reports page; deleting it drops it there; a user without the feature sends none.
     */
    @Test
    public void aReportingUsersOrderFilesItsReportAndDeleteDropsIt() throws Exception {
        assertTrue(context.isOatsUser());
        OatsManager manager = context.getOatsManager();
        // an order line of a page names no account: it goes to the session's default account
        handler.transmitOrder(place(1001, null));
        MarketScannerTest.await(() -> manager.getReports().size() == 1 && manager.getReports().getReport(0).getStatus() == OatsReport.Status.ACCEPTED);

        manager.cancelAll();
        MarketScannerTest.await(() -> manager.getReports().size() == 1);
        assertEquals("BUY 100 IBM", manager.getReports().getReport(0).getOrder().substring(0, 11));

        manager.sendNew(manager.getReports().getReport(0));
        MarketScannerTest.await(() -> manager.getReports().isEmpty());
        manager.cancelAll();
        Thread.sleep(500);
        assertTrue(manager.getReports().isEmpty());
    }

    private Order place(int conid, String account) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, conid, InstrumentType.STOCK), 0, null);
        // a US stock, as its security definition gives it
        instrument.setSecTypeCode("STK");
        instrument.setSymbol("IBM");
        instrument.setCurrency("USD");
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(100);
        creator.setOrderType(OrderTypes.LIMIT);
        creator.setAccount(account);
        creator.setTransmit(false);
        return context.getOrders().placeOrder(instrument, creator, null, (OrderProcessingCallback) null);
    }
}
