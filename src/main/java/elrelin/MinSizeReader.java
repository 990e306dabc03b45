package elrelin;

import jfix.FixField;

class MinSizeReader
	implements Action2 {

	final FixField source;

	MinSizeReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the minimum size. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.MIN_SIZE,
			source.getValue());
	}

}
