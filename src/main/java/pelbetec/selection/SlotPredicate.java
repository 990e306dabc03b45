package pelbetec.selection;

class SlotPredicate implements SelectionPredicate {
	/**
	 * Items that a new window can be opened for.
	 */
	public boolean matches(SelectionItem s) {
		return s.isOpenable();
	}
}
