/*
 * Turns an SLB position into an order once its instrument is available. b creates a held-back
 * order routed to the position's broker. The placement handler passes the new order to
 * OrderFillCallback, which fills in the side, lending type, position terms and clearing. The ready
 * callback then submits the order to the order manager.
 */
package feature.slb;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import talrenex.Execution;

import trader.common.data.InstrumentCallback;
import trader.order.OrderHandler;
import trader.order.OrderReadyCallback;
import trader.order.OrderSource2;

class OrderCreatorCallback implements InstrumentCallback {
  OrderCreatorCallback(CashDividendAnnotation rerateProcess, final OrderSource2 source, final Execution position,
      final char orderSide, final SLBOrderTypeEnum orderType) {
    m_owner = rerateProcess;
    m_source = source;
    m_position = position;
    m_orderSide = orderSide;
    m_orderType = orderType;
  }

  public void b(final Instrument2 instrument) {
    final OrderCreator creator = new OrderCreator(m_source);
    creator.setRouteTarget(m_position.getBroker());
    // Held back and not checked against price limits: OrderFillCallback completes the order and
    // marks it for transmission.
    creator.setTransmit(false);
    creator.setCheckLimits(false);
    final OrderFillCallback setup = new OrderFillCallback(this);
    // The handler receives the order that placeOrder creates and gives it to the fill step.
    AppContext.getInstance().getOrders().placeOrder(instrument, creator, null, new OrderHandler() {
      public void handle(final Order order) {
        setup.setUp(order, new OrderReadyCallback() {
          public void onReady(final Order ready) {
            // Submits using the transmit flag that the fill step set on the order, so the order is
            // sent rather than held.
            AppContext.getInstance().getOrderManager().submit(ready, ready.isTransmit());
          }
        });
      }
    });
  }

  final CashDividendAnnotation m_owner;
  final Execution m_position;
  final char m_orderSide;
  final OrderSource2 m_source;
  final SLBOrderTypeEnum m_orderType;
}
