package pelbetec.selection;

class FxPredicate implements SelectionPredicate {
	/**
	 * Tradable items of the fx trader.
	 */
	public boolean matches(SelectionItem s) {
		return s.isTradable() && s.getHost().isFxTrader();
	}
}
