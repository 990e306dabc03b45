/*
 * When applied, stores the fixed int, boxed, in the shared map under the contract's conid,
 * replacing any earlier entry.
 */
package elrelin;

import java.util.Map;

class IntMapPutHandler
	implements Action2 {
	
	final Map map;
	
	final int value;
	
	IntMapPutHandler(
		Map map,
		int value) {
		this.map = map;
		this.value = value;
	}

	public void apply(
		Contract c) {
        Integer key = new Integer(c.getConid());
        map.put(
        	key,
        	new Integer(value));
	}
		
}
