package elrelin;

class DialogFeature
	implements Action2 {

	final String value;

	DialogFeature(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the dialog feature of the contract. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.DIALOG_FEATURE,
			value);
	}

}
