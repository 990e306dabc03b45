package elrelin;

class ClearingComparator
	implements Action2 {

	final int value;

	ClearingComparator(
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
