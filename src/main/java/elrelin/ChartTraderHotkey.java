package elrelin;

class ChartTraderHotkey
	implements Action2 {

	final String value;

	ChartTraderHotkey(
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
