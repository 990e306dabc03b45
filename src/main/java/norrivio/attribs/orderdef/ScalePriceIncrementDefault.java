package norrivio.attribs.orderdef;

import norrivio.DoubleAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the price increment of a scale order default.
 */
public class ScalePriceIncrementDefault extends DoubleAttribute {
	public static final ScalePriceIncrementDefault INSTANCE = new ScalePriceIncrementDefault();

	public ScalePriceIncrementDefault() {
		super(-1, null, null, -1, null, new MenuTag("ScalePriceIncrementDefault"));
	}
}
