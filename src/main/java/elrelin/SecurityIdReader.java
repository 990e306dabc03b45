package elrelin;

import jfix.FixField;

class SecurityIdReader
	implements Action2 {

	final FixField source;

	SecurityIdReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the security id (FIX 455). The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.SECURITY_ID,
			source.getValue());
	}

}
