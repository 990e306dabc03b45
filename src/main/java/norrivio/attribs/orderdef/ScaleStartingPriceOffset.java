package norrivio.attribs.orderdef;

import norrivio.DoubleAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the offset added to that price for the starting price.
 */
public class ScaleStartingPriceOffset extends DoubleAttribute {
	public static final ScaleStartingPriceOffset INSTANCE = new ScaleStartingPriceOffset();

	public ScaleStartingPriceOffset() {
		super(-1, null, null, -1, null, new MenuTag("ScaleStartingPriceOffset"));
	}
}
