package elrelin;

class TradeTypeSetter
	implements Action2 {

	final String value;

	TradeTypeSetter(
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
