package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.MenuTag;

/**
 * The clearing of an order, and the fixed clearings that stand for a choice still to be made.
 */
public class ClearingAttrib extends Attribute {
	/**
	 * Nothing chosen yet; the order's default applies.
	 */
	public static final Clearing UNSET = new Clearing("", "", "", false);

	public static final Clearing NONE = Clearing.NONE;

	/**
	 * The clearing rules found no clearing for the order.
	 */
	public static final Clearing UNRESOLVED = new Clearing("", "", "Unresolved", false);

	/**
	 * In-house clearing, as set for the user.
	 */
	public static final Clearing IB = new Clearing("", Clearing.IB, Clearing.IB, false);

	/**
	 * Clearing set per gateway by the user's configuration.
	 */
	public static final Clearing PerGateway = new Clearing("", "", "Per_Gateway", false);

	/**
	 * The clearing a new order ticket starts with.
	 */
	public static final Clearing DEFAULT_CLEARING = UNSET;

	public static final ClearingAttrib INSTANCE = new ClearingAttrib();

	public ClearingAttrib() {
		super(-1, (String) null, null, -1, null, new MenuTag("Clearing"));
	}

	@Override
	public Object getDefaultValue() {
		return UNSET;
	}
}
