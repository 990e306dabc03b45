/*
 * Checks how OrderManager.createOrder picks the limit price and the side of a new order.
 */
package trader.order;

import static org.junit.Assert.assertEquals;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import org.junit.Test;

import syvivio.OrderTypes;

public class OrderManagerTest {

    @Test
    public void aLimitOrderTakesItsCreatorsPriceElseThePriceAnchoredOnTheContractElseItsQuotesAskOrBid() {
        // Wraps a fresh jclient.OrderManager; the static createOrder takes this wrapper as its
        // first argument.
        OrderManager manager = new OrderManager(new jclient.OrderManager());
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.getPriceAnchor().setPrice(12.5);
        OrderCreator creator = new OrderCreator(OrderSource2.EMPTY);
        creator.setOrderType(OrderTypes.LIMIT);

        // The creator has no price of its own yet, so the limit order takes the 12.5 anchored on
        // the contract.
        Order anchored = OrderManager.createOrder(manager, contract, creator);
        assertEquals(12.5, anchored.getLimitPrice(), 0);

        creator.setLimitPrice(11.25);
        // A price set on the creator, 11.25, wins over the anchor.
        Order priced = OrderManager.createOrder(manager, contract, creator);
        assertEquals(11.25, priced.getLimitPrice(), 0);

        Instrument2 quoted = new Instrument2(null, 0, null);
        quoted.getPriceMath().setBidPrice(9.5);
        quoted.getPriceMath().setAskPrice(9.75);
        // Double.MAX_VALUE counts as no creator price, and the quoted contract's anchor is never
        // set, so a buy takes the ask of 9.75 and a sell the bid of 9.5.
        creator.setLimitPrice(Double.MAX_VALUE);
        assertEquals(9.75, OrderManager.createOrder(manager, quoted, creator).getLimitPrice(), 0);
        creator.setSide(Order.SELL);
        assertEquals(9.5, OrderManager.createOrder(manager, quoted, creator).getLimitPrice(), 0);
    }

    @Test
    public void theChartTradersDefaultButtonBuys() {
        Instrument2 quoted = new Instrument2(null, 0, null);
        quoted.getPriceMath().setBidPrice(9.5);
        quoted.getPriceMath().setAskPrice(9.75);
        // The creator from createBidOrder with the chart trader source must give a buy order.
        Order order = OrderManager.createOrder(new OrderManager(new jclient.OrderManager()), quoted,
                OrderCreator.createBidOrder(OrderSource2.CHART_TRADER));
        assertEquals(Order.BUY, order.getSide());
    }
}
