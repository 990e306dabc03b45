package jfix;

import jutils.StringMatcher;

/**
 * Accepts the portfolio (P) accounts. A case-sensitive prefix test; null never matches.
 */
class PortfolioTypeFilter implements StringMatcher {
	public boolean matches(String val) {
		return val != null && val.startsWith("P");
	}
}
