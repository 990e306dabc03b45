package elrelin;

class CashBasedSetter
	implements Action2 {

	final boolean value;

	CashBasedSetter(
		boolean value) {
		this.value = value;
	}

	/**
	 * Records whether the contract settles in cash. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.CASH_BASED,
			String.valueOf(value));
	}

}
