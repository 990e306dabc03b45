package trader.configuration.data;

import jclient.Instrument2;

import trader.common.data.QuoteCallback;

/**
 * Receives the instruments that a publish of the quote elements brings back and hands each to
 * the list, which updates the entries that match it.
 */
class PublishCallback implements QuoteCallback
{
	private final ArQuoteElements elements;

	PublishCallback(ArQuoteElements elements)
	{
		this.elements = elements;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	public void onQuote(Instrument2 quote)
	{
		if( quote != null )
			ArQuoteElements.update(elements, quote);
	}
}
