package norrivio.attribs;

import norrivio.StringAttribute;

import trader.common.tag.MenuTag;

/**
 * The destination an order is routed to at another broker.
 */
public class AwayDestination extends StringAttribute {
	/**
	 * The destination of orders routed to an algorithm of the other broker.
	 */
	public static final String ALGO = "ALGO";

	public static final AwayDestination INSTANCE = new AwayDestination();

	public AwayDestination() {
		super(-1, null, null, -1, null, new MenuTag("Away_Destination"));
	}
}
