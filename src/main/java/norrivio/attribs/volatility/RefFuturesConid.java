package norrivio.attribs.volatility;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * The futures contract whose price a volatility order on a futures option refers to.
 */
public class RefFuturesConid extends IntegerAttribute {
	public static final RefFuturesConid INSTANCE = new RefFuturesConid();

	public RefFuturesConid() {
		super(-1, (String) null, null, -1, false, null, new MenuTag("Reference_Futures"));
	}
}
