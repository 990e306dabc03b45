/*
 * Orders Integer values from largest to smallest by negating their natural comparison.
 */
package jcolumn;

import java.util.Comparator;

class ReverseIntegerComparator implements Comparator {

	public int compareReverse(Integer i1, Integer i2) {
		return -i1.compareTo(i2);
	}

	public int compare(Object o1, Object o2) {
		return compareReverse((Integer)o1, (Integer)o2);
	}
}
