package trader.common.data;

import jclient.Instrument2;

/**
 * Receives the quote a request for a ticker symbol found; null where the symbol has none.
 */
public interface QuoteCallback
{
    void onQuote(Instrument2 quote);
}
