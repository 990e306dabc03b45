/*
 * Runnable that fills an order creator with a side, an order type and a price type, then asks the
 * dispatcher to prepare the order for the instrument.
 */
package jclient.page;

import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.PriceType;

import syvivio.OrderTypes;

class OrderPlacementTask
    implements Runnable
{
    final OrderCreator creator;
    final char side;
    final OrderTypes orderType;
    final PriceType priceType;
    final Instrument2 instrument;
    final ActionDispatcher dispatcher;

    OrderPlacementTask(ActionDispatcher actiondispatcher, OrderCreator ordercreator, char c, OrderTypes ordertypes, PriceType pricetype, Instrument2 instrument2)
    {
        dispatcher = actiondispatcher;
        creator = ordercreator;
        side = c;
        orderType = ordertypes;
        priceType = pricetype;
        instrument = instrument2;
    }

    public void run()
    {
        // The setters must run before prepareOrder so that the dispatcher sees the filled-in
        // creator; the one price type is used for both the limit price and the stop price.
        creator.setSide(side);
        creator.setOrderType(orderType);
        creator.setLmtPriceType(priceType);
        creator.setStopPriceType(priceType);
        dispatcher.prepareOrder(instrument, creator);
    }
}
