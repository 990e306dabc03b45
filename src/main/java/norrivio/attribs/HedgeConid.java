package norrivio.attribs;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * The contract the delta neutral hedge of a volatility order is placed on.
 */
public class HedgeConid extends IntegerAttribute {
	public static final HedgeConid INSTANCE = new HedgeConid();

	public HedgeConid() {
		super(-1, (String) null, null, -1, false, null, new MenuTag("Hedge_Conid"));
	}
}
