package jfix;

import jutils.StringMatcher;

/**
 * Accepts the trading (T) accounts. A case-sensitive prefix test; null never matches.
 */
class TradingTypeFilter implements StringMatcher {
	public boolean matches(String val) {
		return val != null && val.startsWith("T");
	}
}
