package elrelin;

class UnderConidSetter
	implements Action2 {

	final int value;

	UnderConidSetter(
		int value) {
		this.value = value;
	}

	/**
	 * Sets the conid of the underlying. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.UNDER_CONID,
			String.valueOf(value));
	}

}
