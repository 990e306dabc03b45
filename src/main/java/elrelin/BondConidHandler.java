package elrelin;

import jutils.AdjustmentSettings;
import jfix.FixField;

/**
 * Copies the integer value of the FIX field into each contract's bond.
 */
class BondConidHandler
	implements Action2 {
	
	final FixField source;
	
	BondConidHandler(
		FixField source) {
		this.source = source;
	}

	public void apply(
		Contract c) {
		
		// A parse failure never propagates; the contract still receives a value and a warning is
		// logged.
		try {
			c.getBond().setValue(source.getIntValue());
		} catch (NumberFormatException e) {
			// if the bond value is malformed, fall back to the maximum
			c.getBond().setValue(Integer.MAX_VALUE);
            AdjustmentSettings.logWarning("Could not parse Bond value " +
            	"for bond conid: " + c.getConid());
		}
        
	}
		
}
