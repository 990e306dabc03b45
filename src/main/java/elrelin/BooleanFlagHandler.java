package elrelin;

class BooleanFlagHandler
	implements Action2 {

	final boolean value;

	BooleanFlagHandler(
		boolean value) {
		this.value = value;
	}

	/**
	 * Records whether the contract can only be traded. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.TRADE_ONLY,
			String.valueOf(value));
	}

}
