package norrivio.attribs;

import norrivio.BooleanAttribute;

import trader.common.tag.MenuTag;

/**
 * Lets an order limited to regular trading hours also work in the pre-open session.
 */
public class AllowPreOpenForRth extends BooleanAttribute {
	public static final AllowPreOpenForRth INSTANCE = new AllowPreOpenForRth();

	public AllowPreOpenForRth() {
		super(-1, null, null, -1, null, new MenuTag("Allow_PreOpen_For_Rth"));
	}
}
