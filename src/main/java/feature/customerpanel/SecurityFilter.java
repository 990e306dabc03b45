package feature.customerpanel;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.record.RecordListener;

import jutils.AdjustmentSettings;

/**
 * Receives the record that a ticker item asked for and hands it to the item on the event thread.
 */
class SecurityFilter implements RecordListener {
	final QuoteItem ticker;

	SecurityFilter(QuoteItem ticker) {
		this.ticker = ticker;
	}

	public void onReady(final Instrument2 instrument) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ticker.setRecord(instrument);
			}
		});
	}

	/**
	 * The item keeps showing no value; the error is logged.
	 */
	public void onError(String message, Throwable exception) {
		AdjustmentSettings.logError("TickerItem record failed: " + message, exception);
	}
}
