package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.InstrumentType;

import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;

import syvivio.OrderTypes;

import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

public class ScaleOrderTest extends OrderSession {

    /** A buy of 300 IBM at a marketable limit, scaled as the ticket's scale section saves it: components of 100, the step between them. */
    private Order scale(double step) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(300);
        creator.setOrderType(OrderTypes.LIMIT);
        creator.setTransmit(false);
        Order order = context.getOrders().placeOrder(instrument, creator, null, (OrderProcessingCallback) null);
        order.setLimitPrice(10000.0);
        order.getAttributes().set(ScaleInitialComponentSize.class, Integer.valueOf(100));
        order.getAttributes().set(ScaleSubsequentComponentSize.class, Integer.valueOf(100));
        if (step > 0) {
            order.getAttributes().set(ScaleIncrement.class, Double.valueOf(step));
        }
        return order;
    }

    /**
     * The server works a scale order one component at a time: the first fills at the market, the
     * next waits a step lower (here out of reach); a scale order without a step is refused. Its
     * kind is SCALE (what the Scale Trader item asks of the order it changes), its order type a limit.
     */
    @Test
    public void aScaleOrderWorksOneComponentAfterAnother() throws Exception {
        final Order scaled = scale(9999);
        final Order stepless = scale(0);
        assertSame(OrderTypes.SCALE, scaled.getType());
        assertSame(OrderTypes.LIMIT, scaled.getOrderType());
        handler.transmitOrder(scaled);
        handler.transmitOrder(stepless);
        MarketScannerTest.await(() -> scaled.getFilled() == 100 && stepless.getState() == FixOrderState.I);
        Thread.sleep(1500);
        assertEquals(100, scaled.getFilled());
    }
}
