package elrelin;

class SubProductSetter
	implements Action2 {

	final String value;

	SubProductSetter(
		String value) {
		this.value = value;
	}

	/**
	 * Sets the sub-product. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.SUB_PRODUCT,
			value);
	}

}
