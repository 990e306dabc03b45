package elrelin;

import jfix.FixField;

class ContractKeyReader
	implements Action2 {

	final FixField source;

	ContractKeyReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the contract key. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.CONTRACT_KEY,
			source.getValue());
	}

}
