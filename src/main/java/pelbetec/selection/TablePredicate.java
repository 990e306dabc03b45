package pelbetec.selection;

class TablePredicate implements SelectionPredicate {
	/**
	 * Items with a contract or an order, from a window that shows a table.
	 */
	public boolean matches(SelectionItem s) {
		return !s.isOrderless() && s.getHost().isTableContext();
	}
}
