package norrivio.attribs;

import norrivio.DoubleAttribute;

import trader.common.tag.MenuTag;

/**
 * The delta of a pegged to stock order: how far its price moves per move of the stock.
 */
public class Delta extends DoubleAttribute {
	public static final Delta INSTANCE = new Delta();

	public Delta() {
		super(-1, null, null, 3144, null, new MenuTag("Delta"));
	}
}
