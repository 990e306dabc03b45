package elrelin;

class SortKeySetter
	implements Action2 {

	final String value;

	SortKeySetter(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the sort key. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.SORT_KEY,
			value);
	}

}
