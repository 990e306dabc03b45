/*
 * Accepts type codes that begin with "I"; val must not be null.
 */
package jfix;

import jutils.StringFilter;

class IndexTypeFilter implements StringFilter {
	@Override
	public boolean accept(String val) {
		return val.startsWith("I");
	}
}
