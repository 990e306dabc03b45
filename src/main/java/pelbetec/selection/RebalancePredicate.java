package pelbetec.selection;

class RebalancePredicate implements SelectionPredicate {
	/**
	 * Tradable items of a window that can rebalance.
	 */
	public boolean matches(SelectionItem s) {
		return s.isTradable() && s.getHost().isRebalanceContext();
	}
}
