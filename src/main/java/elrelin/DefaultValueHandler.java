/*
 * When applied, sets the contract's symbol to the source field's string value.
 */
package elrelin;

import jfix.FixField;

class DefaultValueHandler
	implements Action2 {
 
	final FixField source;
	
	DefaultValueHandler(
		FixField source) {
		this.source = source;
	}

	public void apply(
		Contract c) {
		c.setSymbol(source.getStringValue());
	}
	
}
