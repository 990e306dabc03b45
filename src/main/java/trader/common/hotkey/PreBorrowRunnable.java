package trader.common.hotkey;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import jclient.Order;
import jclient.OrderCreator;

import pelbetec.PreBorrowSharesAction;
import pelbetec.selection.SelectionItem;

import trader.order.OrderSource2;
import trader.order.TransmitKey;

/**
 * Borrows, on the windows' runner, the shares of each selected contract before they are sold
 * short: a stock borrow and lend order that buys in a position of the contract. Its quantity is
 * left to the order's defaults.
 */
class PreBorrowRunnable implements Runnable
{
    private final HotkeyHandler handler;

    private final PreBorrowSharesAction action;

    private final SelectionItem[] items;

    PreBorrowRunnable(HotkeyHandler handler, PreBorrowSharesAction action, SelectionItem[] items)
    {
        this.handler = handler;
        this.action = action;
        this.items = items;
    }

    public void run()
    {
        for (int i = 0; i < items.length; i++) {
            if (items[i].getInstrument() == null) {
                continue;
            }
            OrderCreator creator = new OrderCreator(OrderSource2.SLB_PAGE);
            creator.setSide(Order.BUY);
            creator.getAttributes().setSlbOrderType(SLBOrderTypeEnum.POSITION);
            creator.setAlert(action.isAlert());
            handler.transmit(creator, items[i].getInstrument(), TransmitKey.DEFAULT);
        }
    }
}
