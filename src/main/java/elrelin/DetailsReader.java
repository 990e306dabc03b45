package elrelin;

import jfix.FixField;

class DetailsReader
	implements Action2 {

	final FixField source;

	DetailsReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the details text. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.DETAILS,
			source.getValue());
	}

}
