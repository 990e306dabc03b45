package elrelin;

import jfix.FixField;

class BaseMessage
	implements Action2 {

	final FixField source;

	BaseMessage(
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
