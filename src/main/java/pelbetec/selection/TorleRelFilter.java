package pelbetec.selection;

import torlerel.TorleRelRegistry;

class TorleRelFilter implements SelectionPredicate {
	public boolean matches(SelectionItem s) {
		// Matches whatever TorleRelRegistry supports for the instrument, with no tradability or
		// order check.
		return TorleRelRegistry.INSTANCE.isSupported(s.getInstrument());
	}
}
