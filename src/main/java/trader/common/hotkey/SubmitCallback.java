package trader.common.hotkey;

import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.OrderData;

import trader.order.TransmitKey;
import trader.order.proc.Submitter;

/**
 * Held by a page while it submits an order a hotkey made for it: once the page lets it go, the
 * order is placed for the contract on that page and the key (as the handler adjusts it) is told
 * of the order made; when the page cancels, nothing goes out.
 */
class SubmitCallback implements Submitter
{
    private final HotkeyHandler handler;

    private final Instrument2 contract;

    private final OrderCreator creator;

    private final OrderData page;

    private final TransmitKey key;

    SubmitCallback(HotkeyHandler handler, Instrument2 contract, OrderCreator creator, OrderData page, TransmitKey key)
    {
        this.handler = handler;
        this.contract = contract;
        this.creator = creator;
        this.page = page;
        this.key = key;
    }

    public void submit()
    {
        handler.getContext().getOrders().placeOrder(contract, creator, page, handler.adjustListener(key));
    }

    /** A cancelled submission places no order. */
    public void cancel()
    {
    }
}
