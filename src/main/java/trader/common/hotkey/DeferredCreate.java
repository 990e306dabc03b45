package trader.common.hotkey;

import jclient.Instrument2;
import jclient.OrderCreator;

import pelbetec.CreateOrderAction;
import pelbetec.selection.SelectionItem;

/**
 * Creates the order of a create order hotkey later, on the windows' runner: used when both the
 * contract and the selection it came from are deferred. It then goes out as a direct create does,
 * with the item's default key.
 */
class DeferredCreate implements Runnable
{
    private final HotkeyHandler handler;

    private final Instrument2 contract;

    private final OrderCreator creator;

    private final SelectionItem item;

    private final CreateOrderAction action;

    DeferredCreate(HotkeyHandler handler, Instrument2 contract, OrderCreator creator, SelectionItem item, CreateOrderAction action)
    {
        this.handler = handler;
        this.contract = contract;
        this.creator = creator;
        this.item = item;
        this.action = action;
    }

    public void run()
    {
        handler.transmitWithKey(creator, item.getKey(), contract, new CreateOrderCallback(action, handler));
    }
}
