package elrelin;

class PriceKeySetter
	implements Action2 {

	final String value;

	PriceKeySetter(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the price key. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.PRICE_KEY,
			value);
	}

}
