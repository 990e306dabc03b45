package trader.common.hotkey;

import jclient.Order;

import trader.order.MenuActionHandler;
import trader.order.TransmitKey;

/**
 * The key of an order that a hotkey handler transmits with a callback: once the order service
 * reports the order, the handler is told of the change.
 */
class ActionCallback extends TransmitKey
{
    private final HotkeyHandler handler;

    ActionCallback(HotkeyHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onOrderResult(Order order, MenuActionHandler source)
    {
        handler.afterChange();
    }
}
