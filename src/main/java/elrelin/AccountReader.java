package elrelin;

import jfix.FixField;

class AccountReader
	implements Action2 {

	final FixField source;

	AccountReader(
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
