package pelbetec.selection;

class PendingPredicate implements SelectionPredicate {
	/**
	 * Items not frozen, with an instrument that is not restricted.
	 */
	public boolean matches(SelectionItem s) {
		return s.isPending();
	}
}
