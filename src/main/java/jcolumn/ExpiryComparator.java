/*
 * Orders rows by ascending expiry time from AutoExpireColumn, with null rows placed last.
 */
package jcolumn;

import java.util.Comparator;

import jclient.RowType;

class ExpiryComparator implements Comparator {

	public int compareExpiry(RowType left, RowType right) {
		// A null row takes Long.MAX_VALUE, so it sorts after every row whose expiry is below that,
		// and two null rows compare equal.
		Long dateLeft = Long.valueOf(left == null ? Long.MAX_VALUE : AutoExpireColumn.getExpiryTime(left));
		Long dateRight = Long.valueOf(right == null ? Long.MAX_VALUE : AutoExpireColumn.getExpiryTime(right));
		return dateLeft.compareTo(dateRight);
	}

	public int compare(Object o1, Object o2) {
		return compareExpiry((RowType)o1, (RowType)o2);
	}
}
