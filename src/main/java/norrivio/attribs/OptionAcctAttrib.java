/*
 * Choice attribute for the customer or firm account kind of an option order. Its singleton is KEY,
 * not INSTANCE, and CrossType.TYPES lists it under that name.
 */
package norrivio.attribs;

import norrivio.Attribute;
import norrivio.Filter;

import jfix.FixOptionAccount;

import trader.common.tag.MenuTag;

/**
 * The account kind, customer or firm, of an order on options.
 */
public class OptionAcctAttrib extends Attribute {
	public static final OptionAcctAttrib KEY = new OptionAcctAttrib();

	public OptionAcctAttrib() {
		// The column id gives the attribute an order column, which is why CrossType.TYPES includes
		// it.
		super(-1, (String) null, null, 3152, null, new MenuTag("Option_Account"));
	}

	@Override
	public Object getDefaultValue() {
		// CUSTOMER is the starting value, matching CrossOptionAccount for the other side of a
		// cross.
		return FixOptionAccount.CUSTOMER;
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		try {
			return FixOptionAccount.fromValue(Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			// Text that is no integer becomes a Filter with the key and the text.
			throw new Filter("not a value for " + getKey() + ": " + text);
		}
	}

	@Override
	public Object[] getChoices() {
		return FixOptionAccount.values;
	}
}
