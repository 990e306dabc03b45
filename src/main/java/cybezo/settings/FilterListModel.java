package cybezo.settings;

import javax.swing.AbstractListModel;

/**
 * List model over a copy of a column filter list. Rows can be moved up and down; the result is
 * copied back out with copyFilterTo.
 */
class FilterListModel extends AbstractListModel {
	private final ArColumnFilter filters = new ArColumnFilter();

	/**
	 * Replaces the rows with the filters of the given list.
	 */
	public void setFilter(ArColumnFilter filter) {
		int old = filters.size();
		filters.clear();
		if (old > 0) {
			fireIntervalRemoved(this, 0, old - 1);
		}
		filters.addAll(filter);
		if (filters.size() > 0) {
			fireIntervalAdded(this, 0, filters.size() - 1);
		}
	}

	/**
	 * Replaces the contents of out with the rows, in their current order.
	 */
	public void copyFilterTo(ArColumnFilter out) {
		out.clear();
		out.addAll(filters);
	}

	/**
	 * Swaps the row with the one above it. False, and nothing moves, for the first row or an
	 * index outside the list.
	 */
	public boolean moveUp(int index) {
		if (index <= 0 || index >= filters.size()) {
			return false;
		}
		swap(index - 1, index);
		return true;
	}

	/**
	 * Swaps the row with the one below it. False, and nothing moves, for the last row or an
	 * index outside the list.
	 */
	public boolean moveDown(int index) {
		if (index < 0 || index >= filters.size() - 1) {
			return false;
		}
		swap(index, index + 1);
		return true;
	}

	private void swap(int a, int b) {
		Object first = filters.get(a);
		filters.set(a, filters.get(b));
		filters.set(b, first);
		fireContentsChanged(this, a, b);
	}

	public int getSize() {
		return filters.size();
	}

	public Object getElementAt(int index) {
		return filters.get(index);
	}
}
