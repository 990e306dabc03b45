package elrelin;

class ComboConidSetter
	implements Action2 {

	final int value;

	ComboConidSetter(
		int value) {
		this.value = value;
	}

	/**
	 * Sets the conid of the combination the contract belongs to. Every contract of the group gets the same value.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.COMBO_CONID,
			String.valueOf(value));
	}

}
