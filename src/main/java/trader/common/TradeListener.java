package trader.common;

import jclient.Instrument2;

/**
 * Told when the user asks an info bar to trade its contract, to buy or to sell.
 */
public interface TradeListener
{
    void tradeRequested(Instrument2 instrument, boolean buy);
}
