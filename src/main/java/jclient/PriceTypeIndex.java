package jclient;

/**
 * Maps each PriceType (by ordinal) to the case that MarketDataSubscription reads its value by:
 * 1 bid, 2 ask, 3 midpoint, 4 last, 5 close, 6 last or close, 7 mark price, 8 VWAP, 9 historical
 * volatility. Types without a market data figure map to 0.
 */
class PriceTypeIndex {

    static final int[] values = new int[PriceType.values().length];

    static {
        values[PriceType.BID.ordinal()] = 1;
        values[PriceType.ASK.ordinal()] = 2;
        values[PriceType.BIDASK_MIDPOINT.ordinal()] = 3;
        values[PriceType.LAST.ordinal()] = 4;
        values[PriceType.CLOSE.ordinal()] = 5;
        values[PriceType.LAST_OR_CLOSE.ordinal()] = 6;
        values[PriceType.MARK_PRICE.ordinal()] = 7;
        values[PriceType.VWAP.ordinal()] = 8;
        values[PriceType.HISTORICAL_VOLATILITY.ordinal()] = 9;
    }

    private PriceTypeIndex() {
    }
}
