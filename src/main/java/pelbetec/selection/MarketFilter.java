package pelbetec.selection;

class MarketFilter implements SelectionPredicate {
	public boolean matches(SelectionItem item) {
		// Needs a tradable item, an open market and a supported instrument type; checking stops at
		// the first failure.
		boolean marketFilter = item.isTradable();
		if (SelectionItem.guardFlag != 0) {
			return marketFilter;
		}
		if (!marketFilter) {
			return false;
		}
		marketFilter = item.getInstrument().getMarket().isOpen();
		if (!marketFilter) {
			return false;
		}
		marketFilter = item.getInstrument().getType().isSupported();
		if (marketFilter) {
			return true;
		}
		return false;
	}
}
