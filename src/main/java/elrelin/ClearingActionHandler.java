package elrelin;

class ClearingActionHandler
	implements Action2 {

	final boolean value;

	ClearingActionHandler(
		boolean value) {
		this.value = value;
	}

	/**
	 * Records whether the contract has options. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.HAS_OPTIONS,
			String.valueOf(value));
	}

}
