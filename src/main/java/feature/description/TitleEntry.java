package feature.description;

import jclient.Instrument2;

import trader.common.tag.MenuTag;

/**
 * The title line of a description: the source's display name unless a value is given.
 */
public class TitleEntry extends HeaderEntry {

	public TitleEntry(MenuTag tag, Object value) {
		super(tag, value);
	}

	protected Object valueFrom(Instrument2 source) {
		return source.getDisplayName();
	}
}
