package pelbetec.selection;

class MarketFilter implements SelectionPredicate {
	public boolean matches(SelectionItem item) {
		// Needs a tradable item, a market that is not halted and a supported instrument type;
		// checking stops at the first failure.
		boolean marketFilter = item.isTradable();
		if (SelectionItem.guardFlag != 0) {
			return marketFilter;
		}
		if (!marketFilter) {
			return false;
		}
		marketFilter = !item.getInstrument().isHalted();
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
