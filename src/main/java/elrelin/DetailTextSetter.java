package elrelin;

class DetailTextSetter
	implements Action2 {

	final String value;

	DetailTextSetter(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the detail text. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.DETAIL_TEXT,
			value);
	}

}
