/*
 * When applied, stores the fixed string in the shared map under the contract's conid, replacing
 * any earlier entry.
 */
package elrelin;

import java.util.Map;

class StringMapPutHandler
	implements Action2 {

	final Map map;

	final String value;

	StringMapPutHandler(
		Map map,
		String value) {
		this.map = map;
		this.value = value;
	}

	public void apply(
		Contract c) {
		Integer key = new Integer(c.getConid());
		map.put(
			key,
			value);
	}

}
