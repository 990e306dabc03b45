package pelbetec.selection;

class OrderPredicate implements SelectionPredicate {
	/**
	 * Items that carry an order, from a window whose orders can be selected.
	 */
	public boolean matches(SelectionItem s) {
		return s.hasOrder() && s.getHost().isSelectableOrder();
	}
}
