package jconnection;

import elrelin.Contract;

import jclient.AppContext;
import jfix.InstrumentType;
import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

import org.junit.After;
import org.junit.Before;

import standin.TradingServer;

/**
 * The fixture of the order tests: a stand-in server, a signed-in session on it, and the hotkey
 * handler through which the main window acts on orders.
 */
public abstract class OrderSession {

    protected TradingServer server;
    protected AppContext context;
    protected HotkeyHandler handler;

    @Before
    public void connect() throws Exception {
        server = MarketScannerTest.startServer();
        context = OrderFlowTest.session(server);
        handler = new tordenex.OrderActionHandler(context, OrderSource2.EMPTY, null);
    }

    @After
    public void close() {
        OrderFlowTest.close(context, server);
    }

    /** An IBM contract of the type (of the expiry where it has one), as the client asks the stand-in for it. */
    public static Contract ibm(int conid, InstrumentType type, String expiry) {
        Contract c = new Contract();
        c.setConid(conid);
        c.setSymbol("IBM");
        c.setSecType(type);
        c.setExchange("SMART");
        c.setCurrency("USD");
        c.setMaturityDate(expiry);
        return c;
    }
}
