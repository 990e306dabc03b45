package pelbetec.selection;

class BlotterPredicate implements SelectionPredicate {
	/**
	 * Items that carry an order of the blotter.
	 */
	public boolean matches(SelectionItem s) {
		return s.hasOrder() && s.getHost().isBlotterOrder();
	}
}
