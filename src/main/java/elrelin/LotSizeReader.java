package elrelin;

import jfix.FixField;

class LotSizeReader
	implements Action2 {

	final FixField source;

	LotSizeReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the lot size. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.LOT_SIZE,
			source.getValue());
	}

}
