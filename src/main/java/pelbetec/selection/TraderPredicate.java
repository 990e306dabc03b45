package pelbetec.selection;

class TraderPredicate implements SelectionPredicate {
	/**
	 * Tradable items of a trading window.
	 */
	public boolean matches(SelectionItem s) {
		return s.isTradable() && s.getHost().isTradingContext();
	}
}
