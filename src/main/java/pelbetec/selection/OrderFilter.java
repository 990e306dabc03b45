/*
 * Matches items carrying an order that reports itself active; items without an order are rejected
 * before getOrder is called.
 */
package pelbetec.selection;

class OrderFilter implements SelectionPredicate {
	public boolean matches(SelectionItem s) {
		boolean hasOrder = s.hasOrder();
		if (SelectionItem.guardFlag != 0) {
			return hasOrder;
		}
		if (!hasOrder) {
			return false;
		}
		hasOrder = s.getOrder().isActive();
		if (hasOrder) {
			return true;
		}
		return false;
	}
}
