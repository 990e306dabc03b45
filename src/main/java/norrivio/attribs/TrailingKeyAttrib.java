package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.MenuTag;

/**
 * The key that ties the orders of one trailing group together.
 */
public class TrailingKeyAttrib extends Attribute {
	public static final TrailingKeyAttrib INSTANCE = new TrailingKeyAttrib();

	public TrailingKeyAttrib() {
		super(-1, (String) null, null, -1, null, new MenuTag("Trailing_Key"));
	}
}
