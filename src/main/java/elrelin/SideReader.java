package elrelin;

import jfix.FixField;

class SideReader
	implements Action2 {

	final FixField source;

	SideReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the side code. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.SIDE,
			source.getValue());
	}

}
