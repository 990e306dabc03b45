package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.ShortSaleSlot;

import jfix.FixOrderState;
import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

public class ShortSaleOrderTest extends OrderSession {

    private Order shortSale(String location) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide('5');
        creator.setSize(100);
        creator.setOrderType(OrderTypes.LIMIT);
        creator.setTransmit(false);
        ShortSaleSlot slot = new ShortSaleSlot("IBM", "");
        slot.setShortType(ShortSaleSlot.THIRD_PARTY);
        slot.setItem(location); // as the short sale ticket takes it (veldaren.ShortSalePanel)
        creator.setShortSaleSlot(slot);
        Order order = context.getOrders().placeOrder(instrument, creator, null, (OrderProcessingCallback) null);
        order.setLimitPrice(10000.0);
        return order;
    }

    /** A short sale of shares from a third party works where it names their location and is refused where it does not. */
    @Test
    public void aThirdPartysShortSaleNeedsTheLocationOfItsShares() throws Exception {
        final Order located = shortSale("DTC");
        final Order unlocated = shortSale(null);
        handler.transmitOrder(located);
        handler.transmitOrder(unlocated);
        MarketScannerTest.await(() -> located.getState() == FixOrderState.D && unlocated.isCancelled());
        assertEquals('5', located.getSide());
        assertEquals(0, unlocated.getFilled());
    }

    /** A short sale is offered only while the session allows short sales (Trading > Allow short sales). */
    @Test
    public void aShortSaleIsOfferedWhileTheSessionAllowsIt() throws Exception {
        Order order = shortSale("DTC");
        assertFalse(norrivio.attribs.holder.SideHolder.allowsShortSale(order));
        trader.common.tools.ShortSaleToggle.toggle();
        try {
            assertTrue(norrivio.attribs.holder.SideHolder.allowsShortSale(order));
        } finally {
            trader.common.tools.ShortSaleToggle.toggle();
        }
    }
}
