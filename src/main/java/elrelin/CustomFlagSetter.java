package elrelin;

class CustomFlagSetter
	implements Action2 {

	final boolean value;

	CustomFlagSetter(
		boolean value) {
		this.value = value;
	}

	/**
	 * Records whether the contract is a custom one. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.CUSTOM,
			String.valueOf(value));
	}

}
