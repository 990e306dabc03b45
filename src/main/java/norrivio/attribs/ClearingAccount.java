/*
 * Singleton text attribute for the clearing account; its column id puts it among the attributes
 * CrossType.TYPES lists as having order columns.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

import trader.common.tag.MenuTag;

/**
 * The account an order clears in.
 */
public class ClearingAccount extends StringAttribute {
	public static final ClearingAccount INSTANCE = new ClearingAccount();

	public ClearingAccount() {
		super(-1, null, null, 3151, null, new MenuTag("Clearing_Account"));
	}
}
