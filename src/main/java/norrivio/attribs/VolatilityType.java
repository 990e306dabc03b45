/*
 * Declares the volatility-type attribute, held as VolType constants, daily by default, with
 * VolType.values as its choices.
 */
package norrivio.attribs;

import norrivio.Attribute;
import norrivio.Filter;

import jfix.VolType;

import trader.common.tag.MenuTag;

/**
 * Whether the volatility of a volatility order is daily or annual.
 */
public class VolatilityType extends Attribute {
	public static final VolatilityType INSTANCE = new VolatilityType();

	public VolatilityType() {
		super(-1, (String) null, null, -1, null, new MenuTag("Volatility_type"));
	}

	@Override
	public Object getDefaultValue() {
		return VolType.DAILY;
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		try {
			// Text is trimmed first, so " 1 " parses as 1; text that is not an integer becomes a
			// Filter naming this attribute's key.
			return VolType.fromValue(Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			throw new Filter("not a value for " + getKey() + ": " + text);
		}
	}

	@Override
	public Object[] getChoices() {
		return VolType.values;
	}
}
