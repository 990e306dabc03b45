/*
 * Holds a submission for later: the order context, instrument, creator, price data and flags are
 * captured, and submit hands them with the owner to OrderManager.submitOrder.
 */
package trader.order;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;

class PendingSubmitAction implements ConfirmCallback
{
  final boolean confirm;
  final Order context;
  final Instrument2 instrument;
  final OrderCreator orderCreator;
  final boolean autoSubmit;
  final OrderAction action;
  final OrderData priceInfo;
  final OrderManager owner;

  PendingSubmitAction(OrderManager owner, boolean confirm, Order qs, Instrument2 inst, OrderCreator oc, boolean autoSubmit, OrderAction oa, OrderData pi)
  {
    this.owner = owner;
    this.confirm = confirm;
    this.context = qs;
    this.instrument = inst;
    this.orderCreator = oc;
    this.autoSubmit = autoSubmit;
    this.action = oa;
    this.priceInfo = pi;
  }

  public void submit(boolean confirm)
  {
    // The confirm flag captured at construction is the one passed on.
    OrderManager.submitOrder(owner, this.confirm, context, instrument, orderCreator, autoSubmit, action, priceInfo);
  }
}
