/*
 * Declares the user-name string attribute, with one shared INSTANCE and the menu tag User_Name.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

import trader.common.tag.MenuTag;

/**
 * The user who entered the order.
 */
public class UserName extends StringAttribute {
	public static final UserName INSTANCE = new UserName();

	public UserName() {
		super(-1, null, null, 3149, null, new MenuTag("User_Name"));
	}
}
