/*
 * Passes each changed order, with the captured session, to OrderSession.handleOrder; flagged
 * changes and completion are ignored.
 */
package trader.order;

import jclient.Order;
import jclient.OrderListener;

class OrderEventListener implements OrderListener
{
  final OrderSession session;

  OrderEventListener(OrderSession session2)
  {
    this.session = session2;
  }

  public void onChangeWithFlag(Order o, boolean flag)
  {
  }

  public void onChange(Order o)
  {
    OrderSession.handleOrder(session, o);
  }

  public void onDone()
  {
  }
}
