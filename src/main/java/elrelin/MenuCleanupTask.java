package elrelin;

class MenuCleanupTask
	implements Action2 {

	final String value;

	MenuCleanupTask(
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
