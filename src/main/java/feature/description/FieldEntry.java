package feature.description;

import jclient.Instrument2;

import trader.common.tag.MenuTag;

/**
 * A value entry of a field of the contract. Values that are not text (quantities, ids) are shown
 * through their string form; a given value that is empty is taken from the source like a
 * missing one.
 */
public class FieldEntry extends ValueEntry {

	public FieldEntry(MenuTag tag, Object value) {
		super(tag, value == null || value.toString().length() == 0 ? null : value);
	}

	protected Object valueFrom(Instrument2 source) {
		Object value = super.valueFrom(source);
		return value == null ? null : value.toString();
	}
}
