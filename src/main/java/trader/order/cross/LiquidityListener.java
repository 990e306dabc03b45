package trader.order.cross;

import jclient.Order;

/**
 * What the liquidity worksheet of a cross order reads from the order entry when it refreshes or
 * recalculates its providers: the order, its time in force and the price limit entered.
 */
public interface LiquidityListener
{
  Order getOrder();

  char getTif();

  /** The limit price entered, or Double.MAX_VALUE when none is. */
  double getPriceLimit();
}
