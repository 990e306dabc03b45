/*
 * Decides, when an event fires, whether to close a captured position or to place an ordinary
 * order. Both paths use the same instrument, order creator, price data and handler given at
 * construction.
 */
package trader.order;

import javax.swing.JFrame;

import jclient.ClosePosition;
import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.OrderData;

import jutils.CallbackEvent;
import jutils.EventCallback;

class ClosePositionCallback implements EventCallback
{
  final ClosePosition position;
  final JFrame frame;
  final Instrument2 instrument;
  final OrderCreator orderCreator;
  final OrderData priceInfo;
  final OrderHandler action;
  final OrderManager owner;

  ClosePositionCallback(OrderManager owner, ClosePosition cp, JFrame jframe, Instrument2 inst, OrderCreator oc, OrderData pi, OrderHandler oa)
  {
    this.owner = owner;
    this.position = cp;
    this.frame = jframe;
    this.instrument = inst;
    this.orderCreator = oc;
    this.priceInfo = pi;
    this.action = oa;
  }

  public void onEvent(CallbackEvent evt)
  {
    // The close path is taken only while controlFlag is zero and the position reports
    // isPositionClose. Otherwise, including every event while controlFlag is nonzero, a normal
    // order is placed.
    if ((OrderManager.controlFlag != 0 ? false : position.isPositionClose()))
      OrderManager.closePosition(owner, frame, instrument, orderCreator, priceInfo, action, position);
    else
      owner.placeOrder(instrument, orderCreator, priceInfo, action);
  }
}
