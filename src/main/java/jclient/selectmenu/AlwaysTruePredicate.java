/*
 * Instrument-type predicate that accepts every type; it backs RePredicate.ACCEPT_ALL.
 */
package jclient.selectmenu;

import jfix.InstrumentType;

class AlwaysTruePredicate implements RePredicate {
	public boolean accepts(InstrumentType type) {
		return true;
	}
}
