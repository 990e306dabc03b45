package norrivio.attribs;

import norrivio.BooleanAttribute;

import trader.common.tag.MenuTag;

/**
 * Keeps the price of a volatility order updated as the underlying moves.
 */
public class ContinuousUpdate extends BooleanAttribute {
	public static final ContinuousUpdate INSTANCE = new ContinuousUpdate();

	public ContinuousUpdate() {
		super(-1, null, null, -1, null, new MenuTag("Continuous_Update"));
	}
}
