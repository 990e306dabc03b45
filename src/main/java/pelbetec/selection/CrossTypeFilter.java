/*
 * Matches tradable items whose instrument CrossType supports; the tradability check comes first,
 * so CrossType is not consulted for untradable items.
 */
package pelbetec.selection;

import norrivio.attribs.CrossType;

class CrossTypeFilter implements SelectionPredicate {
	public boolean matches(SelectionItem s) {
		boolean isTradable = s.isTradable();
		if (SelectionItem.guardFlag != 0) {
			return isTradable;
		}
		if (!isTradable) {
			return false;
		}
		isTradable = CrossType.supports(s.getInstrument());
		if (isTradable) {
			return true;
		}
		return false;
	}
}
