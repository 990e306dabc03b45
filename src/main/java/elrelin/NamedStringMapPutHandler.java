package elrelin;

import java.util.Map;

/**
 * Puts the ticker name (tag 6623) under the contract's conid; applyDetails later looks up the
 * industry by it.
 */
class NamedStringMapPutHandler
	extends StringMapPutHandler {

	NamedStringMapPutHandler(
		Map map,
		String value) {
		super(map, value);
	}

}
