/*
 * On the first property change of the record this listener detaches itself, reads the value on the
 * thread that fired the event and queues the field update for the Swing event thread.
 */
package trader.alert.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import trader.alert.data.ValueAlertRecord;

/**
 * Fills the value field of the panel once the record's value arrives, then stops listening.
 */
class VolumeAlertListener implements PropertyChangeListener {

	private final VolumeAlertPanel panel;
	private final ValueAlertRecord record;

	VolumeAlertListener(VolumeAlertPanel panel, ValueAlertRecord record) {
		this.panel = panel;
		this.record = record;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// After this, later changes of the record no longer reach the field.
		record.removeListener(this);
		// No value gives null, which empties the field.
		final String value = record.hasValue() ? record.getValue() : null;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				VolumeAlertPanel.valueFieldOf(panel).setText(value);
			}
		});
	}
}
