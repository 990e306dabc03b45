/*
 * Drops each changed order's id from the order collection of LoanSharesHotkey, and empties it when
 * updates are done.
 */
package trader.order;

import jclient.Order;
import jclient.OrderListener;

class OrderRemovalListener implements OrderListener
{
  final LoanSharesHotkey orders;

  OrderRemovalListener(LoanSharesHotkey orders2)
  {
    this.orders = orders2;
  }

  public void onChangeWithFlag(Order order, boolean flag)
  {
  }

  public void onChange(Order o)
  {
    LoanSharesHotkey.getOrders(orders).remove(Long.valueOf(o.getOrderId()));
  }

  public void onDone()
  {
    LoanSharesHotkey.getOrders(orders).clear();
  }
}
