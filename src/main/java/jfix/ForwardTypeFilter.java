/*
 * Accepts type codes that begin with "F" or "DF"; val must not be null.
 */
package jfix;

import jutils.StringFilter;

class ForwardTypeFilter implements StringFilter {
	@Override
	public boolean accept(String val) {
		return val.startsWith("F") || val.startsWith("DF");
	}
}
