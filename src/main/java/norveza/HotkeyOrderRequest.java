package norveza;

import jclient.Order;

import pelbetec.CreateOrderAction;

import trader.order.MenuActionHandler;
import trader.order.TransmitKey;

/**
 * The key of the orders a create order hotkey places from outside the ladder of a click-trader
 * window: each order goes to the window's hotkey handler, which logs it in the window and routes
 * it, and the handler is told of the change.
 */
class HotkeyOrderRequest extends TransmitKey
{
  /** The hotkey action the orders are made for. */
  private final CreateOrderAction action;
  private final OrderHotkeyHandler handler;

  HotkeyOrderRequest(CreateOrderAction action, OrderHotkeyHandler handler)
  {
    this.action = action;
    this.handler = handler;
  }

  @Override
  public void onOrderResult(Order order, MenuActionHandler source)
  {
    handler.routeOrder(order);
    handler.afterChange();
  }
}
