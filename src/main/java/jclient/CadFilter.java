/*
 * Rejects the value MIBSX only when AdjustmentSettings.equalStrings matches the owner instrument's
 * currency against CAD; any other value, or any other currency, is accepted.
 */
package jclient;

import jutils.AdjustmentSettings;
import jutils.StringFilter;

class CadFilter implements StringFilter {

	final Instrument2 owner;
	
	CadFilter(Instrument2 owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean accept(String val) {
		return !AdjustmentSettings.equalStrings(owner.getCurrency(), "CAD") ||
			    !"MIBSX".equals(val);
		   }
	
}
