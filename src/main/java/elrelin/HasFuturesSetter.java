package elrelin;

class HasFuturesSetter
	implements Action2 {

	final boolean value;

	HasFuturesSetter(
		boolean value) {
		this.value = value;
	}

	/**
	 * Records whether the contract has futures. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.HAS_FUTURES,
			String.valueOf(value));
	}

}
