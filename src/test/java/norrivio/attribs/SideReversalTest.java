/*
 * Checks side reversal: turning an order to the other side mirrors its limit around the bid-ask
 * midpoint, puts the result on the contract's tick, leaves the price alone without market prices,
 * and tracks which side the order was reversed to. A helper builds an order with no contract from
 * a side, bid and ask.
 */
package norrivio.attribs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;
import jmarketrules.MarketRules;

public class SideReversalTest {

    private static Order order(char side, double bid, double ask) {
        Order order = new Order();
        order.setSide(side);
        order.setBid(bid);
        order.setAsk(ask);
        return order;
    }

    @Test
    public void reversingABuyMirrorsItsLimitRoundTheMidpoint() {
        Order order = order(Order.BUY, 99, 101);
        order.setLimitPrice(98);
        SideReversal.INSTANCE.reverse(order, false);
        // Two below the midpoint of 100 as a buy stands two above it as a sell.
        assertEquals(102, order.getLimitPrice(), 1e-9);
        assertEquals(Order.SELL, SideReversal.INSTANCE.getReversalSide(order));
    }

    @Test
    public void reversingABuyTwiceTurnsItBackToABuyAtItsOwnLimit() {
        Order order = order(Order.BUY, 99, 101);
        order.setLimitPrice(98);
        SideReversal.INSTANCE.reverse(order, false);
        // The second reversal mirrors 102 back to 98, and the order is no longer marked as
        // reversed.
        SideReversal.INSTANCE.reverse(order, false);
        assertEquals(98, order.getLimitPrice(), 1e-9);
        assertEquals(SideReversal.NONE, SideReversal.INSTANCE.getReversalSide(order));
    }

    @Test
    public void theMirroredPriceLiesOnTheTickOfTheContract() {
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setMarketRules(new MarketRules(null, 1, 1));
        Order order = new Order(contract);
        order.setBid(111.0);
        order.setAsk(111.1);
        order.setLimitPrice(103.62);
        SideReversal.INSTANCE.reverse(order, false);
        // Midpoint 111.05, so 103.62 mirrors to 111.05 + (111.05 - 103.62) = 118.48; comparing the
        // printed string makes sure no floating-point tail is left on the price.
        assertEquals("118.48", String.valueOf(order.getLimitPrice()));
    }

    @Test
    public void withoutMarketPricesOnlyTheSideTurns() {
        // MAX_VALUE bid and ask leave no midpoint to mirror around.
        Order order = order(Order.SELL, Double.MAX_VALUE, Double.MAX_VALUE);
        order.setLimitPrice(50);
        SideReversal.INSTANCE.reverse(order, false);
        assertEquals(50, order.getLimitPrice(), 1e-9);
        assertEquals(Order.BUY, SideReversal.INSTANCE.getReversalSide(order));
    }

    @Test
    public void aSellTakesOnlyABuyAndItsOwnSideTakesTheReversalBack() {
        Order order = order(Order.SELL, 99, 101);
        // A side code other than buy is refused for a sell.
        assertFalse(SideReversal.INSTANCE.setSide(order, '5'));
        assertTrue(SideReversal.INSTANCE.setSide(order, Order.BUY));
        // The chosen side again is no change.
        assertFalse(SideReversal.INSTANCE.setSide(order, Order.BUY));
        // Going back to the order's own side undoes the reversal.
        assertTrue(SideReversal.INSTANCE.setSide(order, Order.SELL));
        assertEquals(SideReversal.NONE, SideReversal.INSTANCE.getReversalSide(order));
    }
}
