package elrelin;

class ClearingCallbackImpl
	implements Action2 {

	final int value;

	ClearingCallbackImpl(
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
