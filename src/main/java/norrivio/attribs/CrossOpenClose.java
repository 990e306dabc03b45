/*
 * Choice attribute for the open or close flag of a cross order's other side. It defaults to OPEN,
 * offers every FixOpenClose value, and decodes stored text as the integer code.
 */
package norrivio.attribs;

import norrivio.Attribute;
import norrivio.Filter;

import jfix.FixOpenClose;

import trader.common.tag.MenuTag;

/**
 * Whether the other side of a cross order opens or closes a position.
 */
public class CrossOpenClose extends Attribute {
	public static final CrossOpenClose INSTANCE = new CrossOpenClose();

	public CrossOpenClose() {
		// This constructor passes an id but no column id (-1), unlike OpenCloseAttrib, which
		// passes neither.
		super(6413, (String) null, null, -1, null, new MenuTag("Cross_Open_Close"));
	}

	@Override
	public Object getDefaultValue() {
		return FixOpenClose.OPEN;
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		try {
			// Trimming lets padded text such as " 1 " decode the same as "1".
			return FixOpenClose.fromValue(Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			// A NumberFormatException becomes a Filter that carries the key and the text that
			// failed.
			throw new Filter("not a value for " + getKey() + ": " + text);
		}
	}

	@Override
	public Object[] getChoices() {
		return FixOpenClose.values;
	}
}
