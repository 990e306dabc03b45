package elrelin;

import jfix.FixField;

class MaturityCodeReader
	implements Action2 {

	final FixField source;

	MaturityCodeReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the maturity code. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.MATURITY_CODE,
			source.getValue());
	}

}
