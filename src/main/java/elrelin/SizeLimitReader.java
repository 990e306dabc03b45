package elrelin;

import jfix.FixField;

class SizeLimitReader
	implements Action2 {

	final FixField source;

	SizeLimitReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the size limit. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.SIZE_LIMIT,
			source.getValue());
	}

}
