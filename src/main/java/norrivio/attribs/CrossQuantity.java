package norrivio.attribs;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * The quantity of the other side of a cross order.
 */
public class CrossQuantity extends IntegerAttribute {
	public static final CrossQuantity INSTANCE = new CrossQuantity();

	public CrossQuantity() {
		super(6412, (String) null, null, -1, false, null, new MenuTag("Cross_Quantity"));
	}
}
