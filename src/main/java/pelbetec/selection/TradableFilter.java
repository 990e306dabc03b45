/*
 * Matches items whose instrument is non-null and reports itself tradable; unlike
 * SelectionItem.isTradable, an attached order does not exclude the item.
 */
package pelbetec.selection;

import jclient.Instrument2;

class TradableFilter implements SelectionPredicate {
	public boolean matches(SelectionItem item) {
		Instrument2 instrument = item.getInstrument();

		boolean tradable = instrument != null && item.getInstrument().isTradable();

		if (tradable) {
			return true;
		}

		return false;
	}
}
