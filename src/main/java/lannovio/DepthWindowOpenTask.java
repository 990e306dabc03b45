/*
 * Asks the user to confirm switching a book window's instrument, using tag text for any symbol
 * without text. On confirmation it records the window in the window manager history and then
 * applies the new instrument with the quotes flag.
 */
package lannovio;

import feature.messages.MessageFlags;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import trader.common.tag.Tags;

class DepthWindowOpenTask implements Runnable
{
	DepthWindowOpenTask(BaseBookWindow t, Instrument2 i, boolean q)
	{
		target = t;
		instrument = i;
		quotes = q;
	}
	
	final boolean quotes;
	final BaseBookWindow target;
	final Instrument2 instrument;

	public void run()
	{
		boolean debug = BaseBookWindow.debugMode;
		String t1 = debug ? target.getInstrument().getSymbol()
				: AdjustmentSettings.hasText(target.getInstrument().getSymbol())?target.getInstrument().getSymbol():Tags.NO_CURRENT_SYMBOL.text();
		String i1 = debug ? instrument.getSymbol()
				: AdjustmentSettings.hasText(instrument.getSymbol())?instrument.getSymbol():Tags.NO_NEW_SYMBOL.text();
		if (debug || MessageFlags.INSTRUMENT_CHANGE.confirm(new String[] { "20", t1, i1 }))
		{
			if (!debug)
				target.getContext().getWindowManager().getHistory().add(target.getWindow());
			// The instrument is applied only after the confirmation, or at once in debug mode.
			target.applyInstrument(instrument, quotes);
		}
	}
}
