/*
 * Declares the trigger-method attribute, held as FixTriggerMethod constants, with DEFAULT as its
 * default and FixTriggerMethod.values as its choices.
 */
package norrivio.attribs;

import norrivio.Attribute;
import norrivio.Filter;

import jfix.FixTriggerMethod;

import trader.common.tag.MenuTag;

/**
 * Which prices trigger a stop or conditional order.
 */
public class TriggerMethod extends Attribute {
	public static final TriggerMethod INSTANCE = new TriggerMethod();

	public TriggerMethod() {
		super(-1, (String) null, null, 3142, null, new MenuTag("Trigger_Method"));
	}

	@Override
	public Object getDefaultValue() {
		return FixTriggerMethod.DEFAULT;
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		try {
			// Text is trimmed first, so " 2 " parses as 2; text that is not an integer becomes a
			// Filter naming this attribute's key.
			return FixTriggerMethod.fromValue(Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			throw new Filter("not a value for " + getKey() + ": " + text);
		}
	}

	@Override
	public Object[] getChoices() {
		return FixTriggerMethod.values;
	}
}
