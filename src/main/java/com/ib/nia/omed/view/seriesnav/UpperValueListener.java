/*
 * Listens for the "value" property of the owner's upper field and passes each non-null value to
 * the series model as a double; other properties and null values are ignored.
 */
package com.ib.nia.omed.view.seriesnav;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class UpperValueListener implements PropertyChangeListener {

	final SeriesPanel owner;

	UpperValueListener(SeriesPanel owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		if ("value".equals(pce.getPropertyName())) { //$NON-NLS-1$
			Object value = SeriesPanel.getUpperField(owner).getValue();

			if (value != null)
				SeriesPanel.getModel(owner).setUpperValue(((Number) value).doubleValue());
		}
	}
}
