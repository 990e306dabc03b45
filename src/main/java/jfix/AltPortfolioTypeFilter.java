package jfix;

import jutils.StringMatcher;

/**
 * Accepts the alternate portfolio (DP) accounts. A case-sensitive prefix test; null never matches.
 */
class AltPortfolioTypeFilter implements StringMatcher {
	public boolean matches(String val) {
		return val != null && val.startsWith("DP");
	}
}
