package elrelin;

import jfix.FixField;

class PriceReader
	implements Action2 {

	final FixField source;

	PriceReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the price. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.PRICE,
			source.getValue());
	}

}
