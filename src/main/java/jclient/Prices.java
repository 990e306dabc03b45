package jclient;

/**
 * The prices of the session's instruments by price type, as their market data last gave them:
 * get takes the name of a PriceType.
 */
public class Prices {

    /** The price of the named type (a PriceType name, such as "LAST"). */
    public Source get(String priceType) {
        return new Source(PriceType.valueOf(priceType));
    }

    /** One price type of the instruments. */
    public static class Source {

        private final PriceType type;

        Source(PriceType type) {
            this.type = type;
        }

        /** The instrument's price of this type; PriceMath.NO_PRICE where it has none or the type is not a quote price. */
        public double getPrice(Instrument2 instrument) {
            PriceMath prices = instrument.getPriceMath();
            switch (type) {
            case BID:
                return prices.getBid();
            case ASK:
                return prices.getAsk();
            case BIDASK_MIDPOINT:
                return prices.getBid() == PriceMath.NO_PRICE || prices.getAsk() == PriceMath.NO_PRICE
                        ? PriceMath.NO_PRICE : (prices.getBid() + prices.getAsk()) / 2;
            case LAST:
                return prices.getLast();
            case CLOSE:
                return prices.getClose();
            case LAST_OR_CLOSE:
                return prices.getLast() != PriceMath.NO_PRICE ? prices.getLast() : prices.getClose();
            case MARK_PRICE:
                return prices.getMarkPrice();
            case VWAP:
                return prices.getVwap();
            default:
                return PriceMath.NO_PRICE;
            }
        }
    }
}
