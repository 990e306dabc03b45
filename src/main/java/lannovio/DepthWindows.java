package lannovio;

import jclient.Instrument2;
import jclient.Locator;

import trader.common.WindowOptions;

import jutils.AdjustmentSettings;

/**
 * The market depth windows of the session, as the market depth hotkey opens them: adding an
 * instrument opens a depth window on it (an empty one for NONE), on the event thread; a window
 * that shows the instrument already takes it instead (DepthWindow.refreshInstrument).
 */
public class DepthWindows
{
	/** Opens the depth window of the instrument; the location of the selection it came from is not needed. */
	public void add(final Instrument2 instrument, Locator from)
	{
		AdjustmentSettings.runLater(new Runnable() {
			public void run() {
				new DepthWindow(instrument, WindowOptions.STANDALONE, false);
			}
		});
	}
}
