package optionmodel.order;

import jclient.ContractQuote;
import jclient.Instrument2;
import jclient.Order;
import jclient.PriceType;

import norrivio.Attributes;

/**
 * The hedging rules of a kind of volatility order: which side and size the hedge takes, which
 * quote it is priced from, and which contracts may hedge it.
 */
public interface HedgingRules {

    /**
     * The side code of the hedge order for an order with the given side code.
     */
    int getHedgeSide(Order order, int orderCode);

    ContractQuote getHedgeQuote(Order order);

    PriceType getPriceType(Order order, Instrument2 hedgeContract, Attributes attributes);

    /**
     * The hedge size for a trade, with the residual left over from earlier trades;
     * Double.MAX_VALUE when the hedge cannot be sized.
     */
    double calcHedgeQuantity(Order order, Instrument2 hedgeContract, double tradePrice, double tradeSize,
            double hedgePrice, double neededSize);

    boolean accept(OptionContract contract);
}
