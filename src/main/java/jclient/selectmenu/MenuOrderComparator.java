/*
 * Orders contract specs by instrument type using a fixed rank table; a type without a rank gets -1
 * and sorts first.
 */
package jclient.selectmenu;

import java.util.Comparator;

import jfix.ContractSpec;
import jfix.InstrumentType;

/**
 * Sort instruments in a pre-defined order
 * 
 */
public class MenuOrderComparator implements Comparator {
	public static int rankOf(InstrumentType type) {
		if (type == InstrumentType.PRIMARY)
			return 0;
		if (type == InstrumentType.BASIC)
			return 1;
		if (type == InstrumentType.CHECKED)
			return 2;
		if (type == InstrumentType.ADVANCED)
			return 3;
		if (type == InstrumentType.GROUP)
			return 4;
		if (type == InstrumentType.SPECIAL)
			return 5;
		if (type == InstrumentType.CUSTOM)
			return 6;
		if (type == InstrumentType.SUPPLEMENTARY)
			return 10;
		if (type == InstrumentType.TERTIARY)
			return 11;
		if (type == InstrumentType.PAGE)
			return 12;
		if (type == InstrumentType.MISCELLANEOUS)
			return 13;
		return -1;
	}

	/**
	 * Equal ranks, including two unranked types, compare as 0. For ranks 3 and 11 the result is
	 * -8, so ADVANCED sorts before TERTIARY; the gap between 6 and 10 does not affect the order.
	 */
	public int compareItems(ContractSpec spec1, ContractSpec spec2) {

		int r1, r2;
		r1 = rankOf(spec1.getSecType());
		r2 = rankOf(spec2.getSecType());

		if (r1 == r2)
			return 0;

		if (r1 == -1)
			return -1;

		if (r2 == -1)
			return 1;

		return r1 - r2;
	}

	/**
	 * Raw comparator: both arguments must be ContractSpec, or the cast throws ClassCastException.
	 */
	public int compare(Object a1, Object a2) {
		return compareItems((ContractSpec) a1, (ContractSpec) a2);
	}
}
