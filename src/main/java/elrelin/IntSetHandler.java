/*
 * When applied, sets the contract's int value to the fixed value.
 */
package elrelin;

class IntSetHandler
	implements Action2 {

	final int value;

	IntSetHandler(
		int value) {
		this.value = value;
	}

	public void apply(
		Contract c) {
		c.setIntValue(value);
	}

}
