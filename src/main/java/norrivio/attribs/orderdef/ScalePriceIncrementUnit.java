package norrivio.attribs.orderdef;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the unit of the scale price increment.
 */
public class ScalePriceIncrementUnit extends IntegerAttribute {
	public static final ScalePriceIncrementUnit INSTANCE = new ScalePriceIncrementUnit();

	public ScalePriceIncrementUnit() {
		super(-1, (String) null, null, -1, true, null, new MenuTag("ScalePriceIncrementUnit"));
	}
}
