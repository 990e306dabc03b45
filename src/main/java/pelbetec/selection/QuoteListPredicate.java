package pelbetec.selection;

class QuoteListPredicate implements SelectionPredicate {
	/**
	 * Tradable items of a window with a quote list.
	 */
	public boolean matches(SelectionItem s) {
		return s.isTradable() && s.getHost().isQuoteContext();
	}
}
