/*
 * Predicate accepting every instrument type except TERTIARY; it backs
 * RePredicate.ACCEPT_NOT_TERTIARY.
 */
package jclient.selectmenu;

import jfix.InstrumentType;

class ExceptTertiaryPredicate implements RePredicate {
	public boolean accepts(InstrumentType type) {
		return type != InstrumentType.TERTIARY;
	}
}
