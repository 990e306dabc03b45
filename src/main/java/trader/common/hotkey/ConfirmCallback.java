package trader.common.hotkey;

import jclient.Order;

import trader.order.proc.Submitter;

/**
 * Held by the order confirmation prompt: when the user confirms, the handler transmits the order
 * (with its alert check); when the user declines, nothing goes out.
 */
class ConfirmCallback implements Submitter
{
    private final HotkeyHandler handler;

    private final Order order;

    ConfirmCallback(HotkeyHandler handler, Order order)
    {
        this.handler = handler;
        this.order = order;
    }

    public void submit()
    {
        handler.transmitOrder(order);
    }

    /** A declined prompt leaves the order as it is. */
    public void cancel()
    {
    }
}
