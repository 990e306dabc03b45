/*
 * Compares rows by the value a market scanner column gives each one. Two strings compare as
 * numbers once a trailing percent sign is dropped and a K or M suffix is scaled, and as strings
 * when either fails to parse. Two Integers compare numerically, and any other pair, including
 * non-rows, compares equal.
 */
package jcolumn;

import java.util.Comparator;

import jclient.RowType;
import jcolumn.sort.SortUtils;

class MarketScannerComparator implements Comparator {

	final MarketScannerColumn column;

	MarketScannerComparator(MarketScannerColumn column) {
		this.column = column;
	}

	public int compare(Object o1, Object o2) {
		o1 = o1 instanceof RowType ? column.getValue((RowType)o1) : null;
		o2 = o2 instanceof RowType ? column.getValue((RowType)o2) : null;

		if (o1 instanceof String && o2 instanceof String) {
			String s1 = stripPercent((String)o1);
			String s2 = stripPercent((String)o2);
			try {
				double d1 = parseScaled(s1);
				double d2 = parseScaled(s2);
				// Example: "1.5K" becomes 1500 and "2M" becomes 2000000, so "1.5K" sorts first.
				return SortUtils.compareWithMissing(d1, d2, true);
			}
			catch (NumberFormatException nfe) {
				// Once either value fails to parse, both are compared as strings with the percent
				// sign already removed.
				return SortUtils.compareStrings(s1, s2);
			}
		}
		if (o1 instanceof Integer && o2 instanceof Integer) {
			return ((Integer)o1).compareTo((Integer)o2);
		}
		return 0;
	}

	private String stripPercent(String str) {
		return str.endsWith("%") ? str.substring(0, str.length() - 1) : str;
	}

	/**
	 * At most one suffix is removed, with K checked before M; a string with neither suffix is
	 * parsed as it stands.
	 */
	private double parseScaled(String str) throws NumberFormatException {
		boolean isThousands = str.endsWith("K");
		boolean isMillions = !isThousands && str.endsWith("M");
		String subStr = isThousands || isMillions ? str.substring(0, str.length() - 1) : str;
		double value = Double.parseDouble(subStr);
		if (isThousands) return value * 1E3;
		if (isMillions) return value * 1E6;
		return value;
	}
}
