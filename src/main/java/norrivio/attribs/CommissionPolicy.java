/*
 * Choice attribute whose value is a FixCommissionPolicy. A new order starts at DEFAULT, the
 * choices offered are every FixCommissionPolicy value, and stored text is decoded as the policy's
 * integer code.
 */
package norrivio.attribs;

import norrivio.Attribute;
import norrivio.Filter;

import jfix.FixCommissionPolicy;

import trader.common.tag.MenuTag;

/**
 * How the commission of an order is charged.
 */
public class CommissionPolicy extends Attribute {
	public static final CommissionPolicy INSTANCE = new CommissionPolicy();

	public CommissionPolicy() {
		super(-1, (String) null, null, 3143, null, new MenuTag("Commission_Policy"));
	}

	@Override
	public Object getDefaultValue() {
		return FixCommissionPolicy.DEFAULT;
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		try {
			// Blanks round the text are trimmed first, so " 2 " is read as code 2.
			return FixCommissionPolicy.fromValue(Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			// Text that is no integer, such as "abc", is turned into a Filter naming this
			// attribute's key, so callers deal with one kind of failure.
			throw new Filter("not a value for " + getKey() + ": " + text);
		}
	}

	@Override
	public Object[] getChoices() {
		return FixCommissionPolicy.values;
	}
}
