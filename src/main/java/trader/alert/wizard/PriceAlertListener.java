/*
 * The first property change of the record detaches this listener, reads the value on the firing
 * thread and queues the field update for the Swing event thread.
 */
package trader.alert.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import trader.alert.data.PriceAlertRecord;

/**
 * Fills the value field of the panel once the record's value arrives, then stops listening.
 */
class PriceAlertListener implements PropertyChangeListener {

	private final PriceAlertPanel panel;
	private final PriceAlertRecord record;

	PriceAlertListener(PriceAlertPanel panel, PriceAlertRecord record) {
		this.panel = panel;
		this.record = record;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Later changes of the record no longer reach the field.
		record.removeListener(this);
		// No value gives null, and setText(null) leaves the field empty.
		final String value = record.hasValue() ? record.getValue() : null;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				PriceAlertPanel.valueFieldOf(panel).setText(value);
			}
		});
	}
}
