package elrelin;

class SecondRegionHandler
	implements Action2 {

	final String value;

	SecondRegionHandler(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the second region of the contract. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.SECOND_REGION,
			value);
	}

}
