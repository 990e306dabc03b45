package pelbetec.selection;

class CellPredicate implements SelectionPredicate {
	/**
	 * Tradable items of a cell of the fx trader.
	 */
	public boolean matches(SelectionItem s) {
		return s.isTradable() && s.getHost() == HotkeyContext.fxTraderCell;
	}
}
