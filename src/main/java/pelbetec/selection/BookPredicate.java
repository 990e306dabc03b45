package pelbetec.selection;

class BookPredicate implements SelectionPredicate {
	/**
	 * Tradable items of the book trader.
	 */
	public boolean matches(SelectionItem s) {
		return s.isTradable() && s.getHost().isBookTrader();
	}
}
