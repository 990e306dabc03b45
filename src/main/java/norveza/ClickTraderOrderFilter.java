/*
 * Order filter that accepts an order only while the trader's table is not the provider's focused
 * selectable; the order itself is not examined.
 */
package norveza;

import jclient.Order;

import trader.common.order.OrderFilter;

class ClickTraderOrderFilter
  implements OrderFilter
{
  final OrderHotkeyHandler handler;

  ClickTraderOrderFilter(OrderHotkeyHandler handler)
  {
    this.handler = handler;
  }

  public boolean accept(Order order) {
    return this.handler.getTrader().getProvider().getFocusedSelectable() != this.handler.getTrader().getTable();
  }
}
