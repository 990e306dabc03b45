/*
 * Orders contracts by sub-product. In flow mode 0, ties are broken by comparing sort keys built
 * from each contract's details.
 */
package jalrorio;

import java.util.Comparator;

import elrelin.Contract;
import jutils.AdjustmentSettings;

/**
 * A simple Comparator implementation.
 *
 * The purpose is sort ascending by SubProduct/Contract Details.
 */
class ItemComparator implements Comparator {

	public int compareItems(Contract a,
		Contract b) {
		int result = a.getSubProduct().compareTo(b.getSubProduct());
		if(OrderOptions.flowMode == 0) {
			if(result == 0)
				result = AdjustmentSettings.toSortKey(a.getDetails()).compareTo(
					AdjustmentSettings.toSortKey(b.getDetails()));
		}
		return result;
	}

	public int compare(Object o1, Object o2) {
		// Both arguments are cast to Contract, so any other element type raises
		// ClassCastException.
		return compareItems((Contract) o1,
			(Contract) o2);
	}

}
