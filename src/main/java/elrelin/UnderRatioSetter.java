package elrelin;

class UnderRatioSetter
	implements Action2 {

	final double value;

	UnderRatioSetter(
		double value) {
		this.value = value;
	}

	/**
	 * Sets the ratio to the underlying. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.UNDER_RATIO,
			String.valueOf(value));
	}

}
