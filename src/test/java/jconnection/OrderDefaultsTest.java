package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

import standin.TradingServer;

public class OrderDefaultsTest {

    private TradingServer server;
    private AppContext context;

    @Before
    public void connect() throws Exception {
        server = MarketScannerTest.startServer();
        // session connects to the port of the server started on the line above, so the server must
        // exist first.
        context = OrderFlowTest.session(server);
    }

    @After
    public void close() {
        OrderFlowTest.close(context, server);
    }

    /**
     * The stock preset is edited in full in the configuration (the unnamed root keeps only the
     * shared values); what it is changed to, size and time in force, is what an order on a stock
     * that names neither takes.
     */
    @Test
    public void anOrderTakesTheSizeAndTimeInForceOfItsTypesPreset() {
        OrderDefaultLink root = context.getOrderDefaultSet().getOrderDefaultRoot();
        OrderDefaultLink stocks = context.getOrderDefaultSet().findLinkByKey("STK", null);
        assertFalse(root.isSupported());
        assertTrue(stocks.isSupported());

        OrderDefault kept = stocks.getOrderDefault();
        // Edits go to the copy, so kept stays as it was for the finally block.
        OrderDefault changed = OrderDefault.copyFor(kept, null);
        changed.setDefSize(300);
        changed.setTimeInForce("GTC");
        stocks.setOrderDefault(changed);
        try {
            Instrument2 instrument = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
            // No size or time in force is set on this creator, so 300 and GTC can only come from
            // the preset.
            OrderCreator creator = new OrderCreator((OrderSource2) null);
            creator.setSide(Order.BUY);
            creator.setOrderType(OrderTypes.MARKET);
            creator.setTransmit(false);
            Order order = context.getOrders().placeOrder(instrument, creator, null, (OrderProcessingCallback) null);
            assertEquals(300, order.getQuantity());
            // The order stores time in force as the FIX code, where '1' is GTC.
            assertEquals('1', order.getTif());
        } finally {
            // Runs whether the asserts pass or fail, so the link gets its original preset back.
            stocks.setOrderDefault(kept);
        }
    }
}
