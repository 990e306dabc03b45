package norrivio.attribs.orderdef;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the kind of price a scale order default starts from.
 */
public class ScaleStartingPriceType extends IntegerAttribute {
	public static final ScaleStartingPriceType INSTANCE = new ScaleStartingPriceType();

	public ScaleStartingPriceType() {
		super(-1, (String) null, null, -1, true, null, new MenuTag("ScaleStartingPriceType"));
	}
}
