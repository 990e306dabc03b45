/*
 * When a portfolio closes positions, it stores the close position on the shared order creator and
 * has the owner place orders. Each placement uses the instrument, price data and filter captured
 * at construction.
 */
package trader.order;

import jclient.ClosePosition;
import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.OrderData;

import portfolio.PortfolioListener;

class PortfolioOrderListener implements PortfolioListener
{
  final OrderCreator orderCreator;
  final Instrument2 instrument;
  final OrderData priceInfo;
  final ChartTraderHotkey filter;
  final OrderManager owner;

  PortfolioOrderListener(OrderManager owner, OrderCreator oc, Instrument2 inst, OrderData priceInfo2, ChartTraderHotkey filter2)
  {
    this.owner = owner;
    this.orderCreator = oc;
    this.instrument = inst;
    this.priceInfo = priceInfo2;
    this.filter = filter2;
  }

  public void onStart()
  {
  }

  public void onClose(Instrument2 instruments[], ClosePosition closePostion)
  {
    // The close position is set before placing, so the placement sees it; this happens even for an
    // empty array.
    orderCreator.setClosePosition(closePostion);

    // Places one order per array entry, so an empty array places none; while controlFlag is
    // nonzero at most one order is placed.
    for (int n = 0; n < instruments.length; n++)
    {
      owner.placeOrder(instrument, orderCreator, priceInfo, filter);
      if (OrderManager.controlFlag != 0) break;
    }
  }

  public void onClose(Instrument2 instrument2, ClosePosition closePostion)
  {
    orderCreator.setClosePosition(closePostion);
    owner.placeOrder(instrument, orderCreator, priceInfo, filter);
  }
}
