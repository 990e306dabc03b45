/*
 * When applied, sets the contract's currency to the fixed value.
 */
package elrelin;

class StringSetHandler
	implements Action2 {
	
	final String value;
	
	StringSetHandler(
		String value) {
		this.value = value;
	}

	public void apply(
		Contract c) {
		c.setCurrency(value);
	}
		
}
