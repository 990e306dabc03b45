/*
 * When applied, stores the fixed character in the shared map under the contract's conid as an
 * Integer key, replacing any earlier entry.
 */
package elrelin;

import java.util.Map;

class CharMapPutHandler
	implements Action2 {
	
	final Map map;
	
	final char value;
	
	CharMapPutHandler(
		Map map,
		char value) {
		this.map = map;
		this.value = value;
	}

	public void apply(
		Contract c) {
        Integer key = new Integer(c.getConid());
        map.put(
        	key,
        	new Character(value));
	}
		
}
