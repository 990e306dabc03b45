package pelbetec;

import java.awt.Component;

import brabeto.ExpandRequest;

import jclient.AppContext;
import jclient.ClosePosition;
import jclient.Instrument2;
import jclient.OrderCreator;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;

import talrenex.ComboQuote;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;
import trader.order.TransmitKey;

/**
 * Closes one side of the positions of the selected contracts across the accounts of a financial
 * advisor: the whole long (buy) total or the whole short (sell) total, as an allocation close.
 */
abstract class FaPositionCloseAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    private final boolean m_long;

    protected FaPositionCloseAction(String name, boolean closeLong) {
        super(name);
        this.m_long = closeLong;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    /**
     * A contract with nothing on the side is skipped; when no contract had any, nothing is closed
     * and the selection is refused.
     */
    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        String account = handler.getAccount();
        boolean closed = false;
        for (int i = 0; i < items.length; i++) {
            if (!SelectionPredicate.TICKET_MATCH.matches(items[i])) {
                continue;
            }
            Instrument2 instrument = items[i].getInstrument();
            ComboQuote totals = new ComboQuote(account, instrument);
            double quantity = m_long ? totals.getBuyTotal() : totals.getSellTotal();
            if (ExpandRequest.isZero(quantity)) {
                continue;
            }
            OrderCreator creator = OrderCreator.createClose(instrument, account, quantity, 100,
                    OrderSource2.ALLOCATION_CLOSE, ClosePosition.CLOSE_SINGLE_POSITION);
            if (creator != null) {
                creator.setAlert(isAlert());
                handler.transmit(creator, instrument, TransmitKey.DEFAULT);
                closed = true;
            }
        }
        if (!closed) {
            throw SelectionException.noSelection();
        }
    }
}
