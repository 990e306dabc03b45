/*
 * Orders Contracts through Sorter.compareContracts with the held sorter; compare casts both
 * arguments to Contract.
 */
package elrelin;

import java.util.Comparator;

class RowComparator
	implements Comparator {

	final Sorter sorter;

	RowComparator(
		Sorter sorter) {
		this.sorter = sorter;
	}

	@Override
	public boolean equals(
		Object o) {
		// Reports no object as equal, not even this comparator itself.
		return false;
	}

	public int compareRows(
		Contract c1,
		Contract c2) {
		return Sorter.compareContracts(
			sorter,
			c1,
			c2);
	}

    @Override
	public int compare(
		Object o1,
		Object o2) {
        return compareRows(
        	(Contract) o1,
        	(Contract) o2);
    }

}
