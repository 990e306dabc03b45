/*
 * Contract for one item of a description section: a menu tag, and a hook that binds the item to
 * its Instrument2 source.
 */
package feature.description;

import jclient.Instrument2;

import trader.common.tag.MenuTag;

public interface DescriptionEntry {

	public static final DescriptionEntry NULL_ENTRY = new NullDescriptionEntry();

	public static final DescriptionEntry[] NO_ENTRIES = new DescriptionEntry[0];
	
    public MenuTag getTag();
    public void bindSource(Instrument2 source);
}
