/*
 * When applied, sets the contract's quantity to the fixed value.
 */
package elrelin;

class QuantitySetHandler
	implements Action2 {

	final int value;

	QuantitySetHandler(
		int value) {
		this.value = value;
	}

	public void apply(
		Contract c) {
		c.setQuantity(value);
	}

}
