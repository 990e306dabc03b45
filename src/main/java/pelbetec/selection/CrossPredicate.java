package pelbetec.selection;

class CrossPredicate implements SelectionPredicate {
	/**
	 * Items of the blotter's cross order window.
	 */
	public boolean matches(SelectionItem s) {
		return !s.isOrderless() && s.getHost() == HotkeyContext.blotterCrossOrder;
	}
}
