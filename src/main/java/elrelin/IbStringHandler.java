package elrelin;

class IbStringHandler
	implements Action2 {

	final String value;

	IbStringHandler(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the security name. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.SECURITY_NAME,
			value);
	}

}
