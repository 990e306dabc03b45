package jclient;

import trader.common.data.InstrumentDataListener;

/**
 * The market data of a contract as its readers watch it: a listener added here hears of each
 * change. PriceMath is the quote of the session's instruments.
 */
public interface MarketQuote {

    void addListener(InstrumentDataListener listener);
}
