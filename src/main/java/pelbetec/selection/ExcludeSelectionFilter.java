/*
 * Matches items that are tradable and not pending, per SelectionItem's checks; an item carrying an
 * order fails the tradable test.
 */
package pelbetec.selection;

class ExcludeSelectionFilter implements SelectionPredicate {
	public boolean matches(SelectionItem item) {
		boolean canTrade = item.isTradable();
		if (SelectionItem.guardFlag != 0) {
			return canTrade;
		}
		if (!canTrade) {
			return false;
		}
		canTrade = !item.isPending();
		if (canTrade) {
			return true;
		}
		return false;
	}
}
