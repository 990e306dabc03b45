package pelbetec.selection;

class SpreadPredicate implements SelectionPredicate {
	/**
	 * Tradable items of the spread trader.
	 */
	public boolean matches(SelectionItem s) {
		return s.isTradable() && s.getHost().isSpreadTrader();
	}
}
