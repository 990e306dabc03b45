/*
 * Keeps an IntegerField's numeric value in step with its text. Each document change first parses
 * the text through the field's formatter and applies the int result, then passes the same event on
 * to the listeners registered in the field's documentListeners list. A per-field updating flag,
 * read and set through IntegerField's static helpers, guards the parse against re-entry.
 */
package veldaren;

import java.text.ParseException;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jutils.AdjustmentSettings;

class FormattedFieldSyncListener implements DocumentListener {
	final IntegerField owner;

	FormattedFieldSyncListener(IntegerField owner) {
		this.owner = owner;
	}

	public void insertUpdate(DocumentEvent event) {
		syncValue();
		// The event reaches the registered listeners only after the value has been applied, so
		// they see the updated number.
		DocumentListener[] listeners = this.owner.documentListeners
				.getListeners(DocumentListener.class);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].insertUpdate(event);
			if (BuildFlags.FLAG != 0) {
				break;
			}
		}
	}

	public void removeUpdate(DocumentEvent event) {
		syncValue();
		DocumentListener[] listeners = this.owner.documentListeners
				.getListeners(DocumentListener.class);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].removeUpdate(event);
			if (BuildFlags.FLAG != 0) {
				break;
			}
		}
	}

	public void changedUpdate(DocumentEvent event) {
		syncValue();
		DocumentListener[] listeners = this.owner.documentListeners
				.getListeners(DocumentListener.class);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].changedUpdate(event);
			if (BuildFlags.FLAG != 0) {
				break;
			}
		}
	}

	/**
	 * With BuildFlags.FLAG zero, a change arriving while the owner's updating flag is set is not
	 * parsed again. If parsing fails, the error is logged and the value is left as it was, and the
	 * flag is still cleared afterwards.
	 */
	private synchronized void syncValue() {
		int i = BuildFlags.FLAG;

		boolean updating = IntegerField.isUpdating(this.owner);
		if (i == 0) {
			if (updating) {
				return;
			}
			IntegerField.setUpdating(this.owner, true);
		}
		try {

			Number number = (Number) this.owner.getFormatter()
					.stringToValue(this.owner.getText());

			this.owner.applyValue(number.intValue());

		} catch (ParseException e) {
			AdjustmentSettings.logError(e);
		}
		IntegerField.setUpdating(this.owner, false);
	}
}
