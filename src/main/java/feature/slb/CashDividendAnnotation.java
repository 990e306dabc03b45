package feature.slb;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import jclient.AppContext;

import talrenex.Execution;

import trader.order.OrderSource2;

/**
 * The rerate process of SLB positions: answers the reprice of a position (an execution of the
 * return/recall panel) with an order of the answer's SLB type on the position's contract, routed to
 * the position's broker. The order is made once the contract is known (OrderCreatorCallback) and
 * filled in from the position (OrderFillCallback).
 */
class CashDividendAnnotation {
  CashDividendAnnotation(final OrderSource2 source) {
    m_source = source;
  }

  /**
   * Sends the answer to the reprice of the position: REPRICE_ACCEPT takes the new rate,
   * REPRICE_REJECT refuses it.
   */
  void answer(final Execution position, final char side, final SLBOrderTypeEnum type) {
    AppContext.getInstance().getSecDefProcessor().request(position.getConId(), null)
        .whenLoaded(new OrderCreatorCallback(this, m_source, position, side, type));
  }

  private final OrderSource2 m_source;
}
