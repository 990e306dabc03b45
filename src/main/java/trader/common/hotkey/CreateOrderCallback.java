package trader.common.hotkey;

import jclient.Order;

import pelbetec.CreateOrderAction;

import trader.order.MenuActionHandler;
import trader.order.TransmitKey;

/**
 * The key of the orders that a create order hotkey transmits: each order made for the action is
 * tied to the handler's order source before it is placed, and the handler is told of the change.
 */
class CreateOrderCallback extends TransmitKey
{
    /** The hotkey action the orders are made for. */
    private final CreateOrderAction action;

    private final HotkeyHandler handler;

    CreateOrderCallback(CreateOrderAction action, HotkeyHandler handler)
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
