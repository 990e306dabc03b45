package elrelin;

import jfix.FixField;

class FeatureOkCallback
	implements Action2 {

	final FixField source;

	FeatureOkCallback(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the account. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.ACCOUNT,
			source.getValue());
	}

}
