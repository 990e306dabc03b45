package trader.configuration.data;

import jclient.Instrument2;

/**
 * Follows the instruments of the quote feed for a list of quote elements whose client was not
 * ready to publish them: each instrument that arrives updates the entries that match it.
 */
class InstrumentListener implements trader.common.data.InstrumentListener
{
	private final ArQuoteElements elements;

	InstrumentListener(ArQuoteElements elements)
	{
		this.elements = elements;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	public void onInstrument(Instrument2 instrument)
	{
		if( instrument != null )
			ArQuoteElements.update(elements, instrument);
	}
}
