package jclient.record;

import brabeto.ExpandRequest;

import jalrotor.AccountType2;

import jclient.Instrument2;
import jclient.PriceMath;

import ji18n.Language;

/**
 * The market data record of a row's instrument, seen through the values rows sort and format by.
 */
public class OrderRecord
{
    private final PriceMath record;

    public OrderRecord(final PriceMath record) {
        this.record = record;
    }

    public PriceMath getPriceMath() {
        return record;
    }

    /**
     * The value a row shows for the record: its last price.
     */
    public double getDetail() {
        return record.getLast();
    }

    /**
     * The position held in the record's instrument, from the DEFAULT portfolio; null for none.
     */
    private ExpandRequest getPosition() {
        Instrument2 instrument = record.getInstrument();
        if (instrument == null) {
            return null;
        }
        return AccountType2.DEFAULT.getSummary().getPosition(instrument.getConid());
    }

    /**
     * The average cost of the position in the record's instrument; Double.MAX_VALUE without one.
     */
    public double getAverageCost() {
        ExpandRequest position = getPosition();
        return position == null ? PriceMath.NO_PRICE : position.getAverageCost();
    }

    /**
     * The cell text of an unrealized P&L: the percentage with a "%" sign, or the amount. Null
     * when the value shown is not set.
     */
    public String formatPnl(boolean percentage, double percent, double amount) {
        double value = percentage ? percent : amount;
        if (!PriceMath.isValid(value)) {
            return null;
        }
        return percentage ? PriceMath.formatDecimal(value) + "%" : PriceMath.formatAmount(value);
    }

    /**
     * The tooltip of an unrealized P&L cell: the position's unrealized P&L in the form the cell
     * does not show (the amount beside a percentage, the percentage of the cost beside an
     * amount). Null without a position or value.
     */
    public String getPnlTooltip(boolean percentage) {
        ExpandRequest position = getPosition();
        if (position == null || !PriceMath.isValid(position.getUnrealizedPnl())) {
            return null;
        }
        double pnl = position.getUnrealizedPnl();
        String text;
        if (percentage) {
            text = PriceMath.formatAmount(pnl);
        } else {
            double cost = position.getCostBasis();
            if (!PriceMath.isValid(cost) && PriceMath.isValid(position.getAverageCost())) {
                cost = position.getAverageCost() * Math.abs(position.getPosition());
            }
            if (!PriceMath.isValid(cost) || cost == 0) {
                return null;
            }
            text = PriceMath.formatDecimal(Math.round(pnl / Math.abs(cost) * 10000) / 100.0) + "%";
        }
        return Language.get("UnrealizedPnL") + ": " + text;
    }
}
