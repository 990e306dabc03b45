/*
 * Whatever the event, it asks the owning OrderManager to place a basket order from the captured
 * instrument, order creator and pending view. Each event gets a new BasketOrderHandler.
 */
package trader.order;

import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.PendingView;

import jutils.CallbackEvent;
import jutils.EventCallback;

import trader.order.proc.BasketOrderHandler;

class BasketOrderCallback implements EventCallback
{
  final Instrument2 instrument;
  final OrderCreator orderCreator;
  final PendingView session;
  final OrderManager owner;

  BasketOrderCallback(OrderManager owner, Instrument2 inst, OrderCreator oc, PendingView session2)
  {
    this.owner = owner;
    this.instrument = inst;
    this.orderCreator = oc;
    this.session = session2;
  }

  public void onEvent(CallbackEvent evt)
  {
    // The event itself is not read, so every event triggers one more basket placement.
    owner.placeBasketOrder(instrument, orderCreator, session, new BasketOrderHandler());
  }
}
