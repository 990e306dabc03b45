package jfix;

import jutils.StringMatcher;

/**
 * Accepts the non-clearing (NC) accounts. A case-sensitive prefix test; null never matches.
 */
class NcTypeFilter implements StringMatcher {
	public boolean matches(String val) {
		return val != null && val.startsWith("NC");
	}
}
