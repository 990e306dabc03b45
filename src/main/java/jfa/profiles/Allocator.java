package jfa.profiles;

import feature.clearing.ClearingRules;

/**
 * The allocator an allocation table is built for: it gives the clearing rules that name the
 * clearing of each row, and says whether the open/close and the action columns apply.
 */
public interface Allocator {
	ClearingRules getClearingRegistry();

	boolean supportsOpenClose();

	boolean supportsAction();
}
