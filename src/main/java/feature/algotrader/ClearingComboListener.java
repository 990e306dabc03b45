/*
 * Keeps the router's clearing in step with the venue combo of an AlgoContext. A non-blank selected
 * venue becomes a clearing named by that venue with "Away", and a blank selection becomes
 * Clearing.NONE; added and removed intervals are ignored.
 */
package feature.algotrader;

import norrivio.attribs.Clearing;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import jutils.AdjustmentSettings;

class ClearingComboListener implements ListDataListener {
	final AlgoContext panel;

	ClearingComboListener(AlgoContext panel) {
		this.panel = panel;
	}

	public void contentsChanged(ListDataEvent e) {
		if (AdjustmentSettings.hasText((String) AlgoContext.getVenueCombo(this.panel).getSelectedItem()))
			AlgoContext.getClearingRouter(this.panel).setClearing(norrivio.attribs.Clearing.of((String) AlgoContext.getVenueCombo(this.panel).getSelectedItem(), "Away"));
		else
			AlgoContext.getClearingRouter(this.panel).setClearing(Clearing.NONE);
	}

	public void intervalAdded(ListDataEvent e) {
	}

	public void intervalRemoved(ListDataEvent e) {
	}
}
