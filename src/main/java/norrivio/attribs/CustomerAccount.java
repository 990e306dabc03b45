package norrivio.attribs;

import norrivio.StringAttribute;

import trader.common.tag.MenuTag;

/**
 * The customer account an order is placed for.
 */
public class CustomerAccount extends StringAttribute {
	public static final CustomerAccount INSTANCE = new CustomerAccount();

	public CustomerAccount() {
		super(-1, null, null, 3150, null, new MenuTag("Customer_Account"));
	}
}
