package pelbetec.selection;

class RowPredicate implements SelectionPredicate {
	/**
	 * Tradable items of a page or a chart.
	 */
	public boolean matches(SelectionItem s) {
		return s.isTradable() && s.getHost().isChartOrPage();
	}
}
