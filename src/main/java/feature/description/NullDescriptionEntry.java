/*
 * Inert entry with tag NONE; its shared instance, NULL_ENTRY, is the separator marker.
 */
package feature.description;

import jclient.Instrument2;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

class NullDescriptionEntry implements DescriptionEntry {

	public MenuTag getTag() {
		return Tags.NONE;
	}

	public void bindSource(Instrument2 source) {
	}

}
