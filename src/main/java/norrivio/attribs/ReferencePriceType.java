/*
 * Choice attribute naming which underlying price a volatility order refers to. It defaults to
 * AVERAGE, offers every RefPriceType value, and decodes stored text as the integer code.
 */
package norrivio.attribs;

import norrivio.Attribute;
import norrivio.Filter;

import jfix.RefPriceType;

import trader.common.tag.MenuTag;

/**
 * Which price of the underlying a volatility order refers to.
 */
public class ReferencePriceType extends Attribute {
	public static final ReferencePriceType INSTANCE = new ReferencePriceType();

	public ReferencePriceType() {
		super(-1, (String) null, null, -1, null, new MenuTag("Reference_price"));
	}

	@Override
	public Object getDefaultValue() {
		return RefPriceType.AVERAGE;
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		try {
			// The text is trimmed first, so " 1" and "1" give the same value.
			return RefPriceType.fromValue(Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			// A failed integer parse, for example of "avg", is reported as a Filter carrying the
			// key.
			throw new Filter("not a value for " + getKey() + ": " + text);
		}
	}

	@Override
	public Object[] getChoices() {
		// The combo lists every RefPriceType value, with none filtered out.
		return RefPriceType.values;
	}
}
