/*
 * Completes an order created for an SLB position. It copies the side and lending order type held
 * by the creating callback, plus the position's terms and clearing account, then hands the order
 * to the ready callback.
 */
package feature.slb;

import feature.clearing.ClearingOwner;

import jclient.Order;

import trader.order.OrderReadyCallback;
import trader.order.OrderSetupCallback;

class OrderFillCallback implements OrderSetupCallback {
  OrderFillCallback(final OrderCreatorCallback owner) {
    m_callback = owner;
  }

  public void setUp(final Order order, final OrderReadyCallback readyCallback) {
    // Overrides the held-back flag set at creation, so the submit in the ready callback sends the
    // order.
    order.setTransmit(true);
    order.setSide(m_callback.m_orderSide);

    order.getAttributes().setSlbOrderType(m_callback.m_orderType);
    order.setSlbPosition(m_callback.m_position.getRatio(), m_callback.m_position.getCommission(),
        m_callback.m_position.getTimeRaw(), m_callback.m_position.getComboKey());
    final ClearingOwner clearing = m_callback.m_position.getClearingInfo();
    order.setAccount(clearing.getAccount());
    order.setClearing(clearing.getClearing());

    readyCallback.onReady(order);
  }

  final OrderCreatorCallback m_callback;
}
