/*
 * When applied, copies the source field's value into the contract's exchange.
 */
package elrelin;

import jfix.FixField;

class AccountHandler
	implements Action2 {

	final FixField source;

	AccountHandler(
		FixField source) {
		this.source = source;
	}

	public void apply(
		Contract c) {
		c.setExchange(source.getValue());
	}

}
