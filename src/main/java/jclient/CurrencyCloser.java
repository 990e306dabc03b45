package jclient;

import javax.swing.JFrame;

import elrelin.Contract;

import jalrotor.CurrencyPosition;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import syvivio.OrderTypes;

import trader.order.OrderSource2;

/**
 * Closes cash positions in currencies other than the base currency: each becomes a market order
 * on the currency pair against the base currency (sell what is held, buy what is owed) for the
 * position's account, transmitted at once.
 */
public class CurrencyCloser {

    /** The exchange the currency pairs are traded on. */
    static final String FX_EXCHANGE = "IDEALPRO";

    private final AppContext context;

    public CurrencyCloser(AppContext context) {
        this.context = context;
    }

    /** Closes the position; the frame is the window that asked. */
    public void closePosition(JFrame frame, CurrencyPosition position) {
        String base = context.getUser().getBaseCurrency();
        double cash = position.getCashBalance();
        if (cash == 0 || cash == Double.MAX_VALUE || position.getCurrency() == null
                || position.getCurrency().equals(base)) {
            AdjustmentSettings.logInfo("nothing to close for [" + position + "]");
            return;
        }
        Contract pair = new Contract();
        pair.setSymbol(position.getCurrency());
        pair.setSecType(InstrumentType.CASH);
        pair.setCurrency(base);
        pair.setExchange(FX_EXCHANGE);
        // the pair the session knows (with its contract id, which the order names), else the pair looked up
        Instrument2 instrument = null;
        for (java.util.Iterator it = context.getInstruments().getAll().iterator(); instrument == null && it.hasNext();) {
            Instrument2 known = (Instrument2) it.next();
            if (known.getType() == InstrumentType.CASH && position.getCurrency().equals(known.getSymbol()) && base.equals(known.getCurrency())) {
                instrument = known;
            }
        }
        if (instrument == null) {
            instrument = context.getInstruments().lookup(pair);
        }
        OrderCreator creator = new OrderCreator(OrderSource2.EMPTY);
        creator.setSide(cash > 0 ? Order.SELL : Order.BUY);
        creator.setSize((int) Math.round(Math.abs(cash)));
        creator.setOrderType(OrderTypes.MARKET);
        creator.setAccount(position.getAccountCode());
        creator.setTransmit(true);
        context.getOrders().transmitOrder(instrument, creator);
    }

    /** Closes each of the positions, in order. */
    public void closePositions(JFrame frame, CurrencyPosition[] positions) {
        for (int i = 0; i < positions.length; i++) {
            closePosition(frame, positions[i]);
        }
    }
}
