/*
 * Listens for the "value" property of the owner's lower field and passes each non-null value to
 * the series model as a double; other properties and null values are ignored.
 */
package com.ib.nia.omed.view.seriesnav;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class LowerValueListener implements PropertyChangeListener {

	final SeriesPanel owner;

	LowerValueListener(SeriesPanel owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		if ("value".equals(pce.getPropertyName())) { //$NON-NLS-1$
			Object value = SeriesPanel.getLowerField(owner).getValue();

			if (value != null)
				SeriesPanel.getModel(owner).setLowerValue(((Number) value).doubleValue());
		}
	}
}
