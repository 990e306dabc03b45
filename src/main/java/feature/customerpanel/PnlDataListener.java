package feature.customerpanel;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

import trader.common.data.DataListener;

/**
 * Account data listener of a PnL item: each batch of account data refreshes the item's text on the
 * event thread.
 */
class PnlDataListener implements DataListener {
	final RealizedPnlItem item;

	PnlDataListener(RealizedPnlItem item) {
		this.item = item;
	}

	public void onData(Instrument2[] data) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				item.refreshText();
			}
		});
	}
}
