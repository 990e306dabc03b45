package lannovio;

import jclient.Instrument2;

/**
 * Applies a new instrument to a depth window later, after the window moved its insert listener
 * to it.
 */
class InstrumentApplyTask implements Runnable
{
	final DepthWindow owner;
	final Instrument2 instrument;
	final boolean quotes;

	InstrumentApplyTask(DepthWindow owner, Instrument2 instrument, boolean quotes)
	{
		this.owner = owner;
		this.instrument = instrument;
		this.quotes = quotes;
	}

	public void run()
	{
		owner.applyInstrument(instrument, quotes);
	}
}
