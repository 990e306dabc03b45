package pelbetec.selection;

class OptionPredicate implements SelectionPredicate {
	/**
	 * Tradable items of the option trader.
	 */
	public boolean matches(SelectionItem s) {
		return s.isTradable() && s.getHost().isOptionTrader();
	}
}
