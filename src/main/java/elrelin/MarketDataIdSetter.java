package elrelin;

class MarketDataIdSetter
	implements Action2 {

	final String value;

	MarketDataIdSetter(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the market data id. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.MARKET_DATA_ID,
			value);
	}

}
