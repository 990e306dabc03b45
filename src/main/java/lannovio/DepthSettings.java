package lannovio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import jclient.DeepRecord;
import jclient.Instrument2;
import jclient.ObservableRecord;
import jclient.ResultCallback;

/**
 * Keeps the frame of a depth window in step with the depth book of the instrument it shows: it
 * subscribes to the book of each instrument the frame takes, and each event of the book is shown
 * again in the frame on the event thread. detach ends the subscription.
 */
class DepthSettings implements ResultCallback, PropertyChangeListener {
	private final DepthWindow owner;
	private final MarketTraderListener view;
	private DeepRecord record;

	DepthSettings(DepthWindow owner, MarketTraderListener view) {
		this.owner = owner;
		this.view = view;
		view.addPropertyChangeListener(MarketTraderListener.INSTRUMENT, this);
		follow(view.getInstrument());
	}

	public void propertyChange(PropertyChangeEvent e) {
		follow((Instrument2) e.getNewValue());
	}

	public void onResult(ObservableRecord result, Integer statusCode) {
		if (result == record) {
			SwingUtilities.invokeLater(new ViewRefreshTask(owner));
		}
	}

	/** The window closes: the frame is no longer followed and the book subscription ends. */
	void detach() {
		view.removePropertyChangeListener(MarketTraderListener.INSTRUMENT, this);
		follow(null);
	}

	private synchronized void follow(Instrument2 instrument) {
		DeepRecord next = instrument == null || Instrument2.isEmpty(instrument) ? null : instrument.getDeepRecord();
		if (next == record) {
			return;
		}
		if (record != null) {
			record.removeCallback(this);
		}
		record = next;
		if (record != null) {
			record.addCallback(this);
		}
	}
}
