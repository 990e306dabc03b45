package elrelin;

class CandlestickRenderer
	implements Action2 {

	final String value;

	CandlestickRenderer(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the trade type. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.TRADE_TYPE,
			value);
	}

}
