package trader.common;

import jclient.Instrument2;

/**
 * Where a chart takes the contract it quotes.
 */
public interface QuoteSource
{
    Instrument2 getContract();
}
