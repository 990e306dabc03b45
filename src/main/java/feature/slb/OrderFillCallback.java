package feature.slb;

import jclient.Order;

import trader.order.OrderReadyCallback;
import trader.order.OrderSetupCallback;

class OrderFillCallback implements OrderSetupCallback {
  OrderFillCallback(final OrderCreatorCallback owner) {
    m_callback = owner;
  }

  /**
   * Copies the side, the SLB order type and the position's ratio, commission, time, combo key and
   * clearing info onto the order. Only then does it hand the order to readyCallback.
   */
  public void a(final Order order, final OrderReadyCallback readyCallback) {
    order.m(true);
    order.setSide(m_callback.m_orderSide);

    order.yb().a(m_callback.m_orderType);
    order.j(m_callback.m_position.getRatio());
    order.i(m_callback.m_position.getCommission());
    order.yb().n(m_callback.m_position.getTimeRaw());
    order.yb().o(m_callback.m_position.getComboKey());
    order.a(m_callback.m_position.getClearingInfo());

    readyCallback.a(order);
  }

  final OrderCreatorCallback m_callback;
}
