package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.OrderCreator;

import jfix.FixCrossType;

import norrivio.attribs.cross.BaseCrossAttribs;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;

import trader.common.hotkey.HotkeyHandler;
import trader.order.TransmitKey;

/**
 * Creates a cross order of one side and cross type for the first selected contract, through the
 * hotkey handler of the window, as the solicitation and facilitation items of the trading menu do.
 */
abstract class CrossOrderAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    private final char m_side;
    private final FixCrossType m_crossType;

    protected CrossOrderAction(String name, char side, FixCrossType crossType) {
        super(name);
        this.m_side = side;
        this.m_crossType = crossType;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    /**
     * The first item must be a tradable contract.
     */
    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        if (items.length == 0 || !SelectionPredicate.TICKET_MATCH.matches(items[0])) {
            throw SelectionException.noSelection();
        }
        OrderCreator creator = new OrderCreator(handler.getOrderSource());
        creator.setSide(m_side);
        BaseCrossAttribs.fillCrossOrder(creator, m_crossType);
        handler.transmit(creator, items[0].getInstrument(), TransmitKey.DEFAULT);
    }
}
