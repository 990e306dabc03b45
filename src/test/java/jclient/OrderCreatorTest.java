/*
 * Checks that closing a short bond position builds a buy whose cash quantity is the position's
 * size without its sign.
 */
package jclient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jfix.InstrumentType;
import trader.order.OrderSource2;

public class OrderCreatorTest {

    @Test
    public void closingAShortBondPositionBuysItsWholeCashAmountBack() {
        Instrument2 bond = new Instrument2(new ContractDescriptor(null, 7001, InstrumentType.BOND), 0, null);
        OrderCreator creator = OrderCreator.createCloseOrder(bond, "", -5000, 100, OrderSource2.CLOSE,
                ClosePosition.CLOSE_SINGLE_POSITION);
        // The side is '1', the buy code of the FIX side field. The position of -5000 becomes a
        // cash quantity of 5000.
        assertEquals('1', creator.getSide());
        assertEquals(5000, creator.getAttributes().getCashQty(), 0);
    }
}
