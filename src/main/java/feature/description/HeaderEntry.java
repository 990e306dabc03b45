package feature.description;

import jclient.Instrument2;

import trader.common.tag.MenuTag;

/**
 * Starts a group of entries. Shown as a title; without a value of its own it takes the
 * source's display name.
 */
public class HeaderEntry extends ValueEntry {

	public HeaderEntry(MenuTag tag, Object value) {
		super(tag, value);
	}

	/**
	 * How many values the header shows; above one the title is drawn in normal size.
	 */
	public int getCount() {
		Object value = getValue();
		if (value == null) {
			return 0;
		}
		return getValues().length;
	}

	protected Object valueFrom(Instrument2 source) {
		Object value = super.valueFrom(source);
		return value != null ? value : source.getDisplayName();
	}
}
