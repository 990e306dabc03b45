package veldaren;

import pelbetec.ModifyPriceOffsetType;

/**
 * The choices of the offset-type combo of a modify price row.
 */
final class OffsetTypeOptions {
	private OffsetTypeOptions() {
	}

	/** Every offset type, in the order the type declares them. */
	static ModifyPriceOffsetType[] all() {
		return ModifyPriceOffsetType.values();
	}
}
