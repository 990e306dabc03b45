package elrelin;

class SecurityNameSetter
	implements Action2 {

	final String value;

	SecurityNameSetter(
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
