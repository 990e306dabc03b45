package elrelin;

class HasOptionsSetter
	implements Action2 {

	final boolean value;

	HasOptionsSetter(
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
