package elrelin;

class ColumnFilter
	implements Action2 {

	final String value;

	ColumnFilter(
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
