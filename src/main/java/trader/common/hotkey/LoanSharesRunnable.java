package trader.common.hotkey;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import feature.slb.SlbLot;

import jclient.Order;
import jclient.OrderCreator;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionItem;

import trader.order.OrderSource2;
import trader.order.TransmitKey;

/**
 * Sends, on the windows' runner, a stock borrow and lend order for each selected lot: an order of
 * the given type on the lot's contract, for the whole lot (its quantity without the sign), on the
 * given side. Loaning shares out sells them: new shares, whatever lot the item shows, their
 * quantity left to the order's defaults. A reprice takes the side of the lot itself (a lot of
 * positive quantity is lent out, one of negative quantity borrowed); items without a lot are left
 * out of it.
 */
class LoanSharesRunnable implements Runnable
{
    /** The side of a reprice order: that of its lot. */
    static final char LOT_SIDE = 0;

    private final HotkeyHandler handler;

    private final HotkeyAction action;

    private final SelectionItem[] items;

    private final char side;

    private final SLBOrderTypeEnum type;

    /** Loans out the shares of the lots. */
    LoanSharesRunnable(HotkeyHandler handler, HotkeyAction action, SelectionItem[] items)
    {
        this(handler, action, items, Order.SELL, SLBOrderTypeEnum.POSITION);
    }

    LoanSharesRunnable(HotkeyHandler handler, HotkeyAction action, SelectionItem[] items, char side, SLBOrderTypeEnum type)
    {
        this.handler = handler;
        this.action = action;
        this.items = items;
        this.side = side;
        this.type = type;
    }

    public void run()
    {
        for (int i = 0; i < items.length; i++) {
            // a loan makes a new lot, whatever lot the item shows
            SlbLot lot = action instanceof pelbetec.LoanSharesAction ? null : items[i].getSlb();
            if (lot == null && side == LOT_SIDE) {
                continue;
            }
            OrderCreator creator = new OrderCreator(OrderSource2.SLB_PAGE);
            if (side == LOT_SIDE) {
                creator.setSide(lot.getQuantity() > 0 ? Order.SELL : Order.BUY);
            } else {
                creator.setSide(side);
            }
            creator.getAttributes().setSlbOrderType(type);
            if (lot != null) {
                creator.setQuantity((int) Math.abs(lot.getQuantity()));
                creator.getAttributes().setSlbLotId(lot.getId());
            }
            creator.setAlert(action.isAlert());
            handler.transmit(creator, items[i].getInstrument(), TransmitKey.DEFAULT);
        }
    }
}
