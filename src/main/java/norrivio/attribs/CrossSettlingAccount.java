package norrivio.attribs;

import norrivio.StringAttribute;

import trader.common.tag.MenuTag;

/**
 * The account the other side of a cross order settles in.
 */
public class CrossSettlingAccount extends StringAttribute {
	public static final CrossSettlingAccount INSTANCE = new CrossSettlingAccount();

	public CrossSettlingAccount() {
		super(6415, null, null, -1, null, new MenuTag("Cross_Settling_Account"));
	}
}
