package norrivio.attribs.orderdef;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the unit of the starting price offset.
 */
public class ScaleStartingPriceUnit extends IntegerAttribute {
	public static final ScaleStartingPriceUnit INSTANCE = new ScaleStartingPriceUnit();

	public ScaleStartingPriceUnit() {
		super(-1, (String) null, null, -1, true, null, new MenuTag("ScaleStartingPriceUnit"));
	}
}
