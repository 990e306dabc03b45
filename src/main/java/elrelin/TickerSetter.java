package elrelin;

class TickerSetter
	implements Action2 {

	final String value;

	TickerSetter(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the ticker. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.TICKER,
			value);
	}

}
