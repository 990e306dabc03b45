package elrelin;

class ValidExchanges
	implements Action2 {

	final String value;

	ValidExchanges(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the exchanges the contract may be routed to, a comma-separated list. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.VALID_EXCHANGES,
			value);
	}

}
