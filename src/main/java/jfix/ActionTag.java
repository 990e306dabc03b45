/*
 * Maps action tags read from messages to a fixed set of shared constants with localized labels,
 * and writes a tag back as field 6238. Unknown tags fall back to NONE, which is written as an
 * empty field rather than as -1.
 */
package jfix;

import ji18n.Language;
import jutils.AdjustmentSettings;

public class ActionTag {
	public static final ActionTag NONE = new ActionTag(-1, "none");
	public static final ActionTag SUBMIT = new ActionTag(0, Language.get("Submit"));
	public static final ActionTag CANCEL = new ActionTag(1, Language.get("Cancel"));
	/**
	 * NONE is left out, so a list built from this array offers only Submit and Cancel.
	 */
	public static final ActionTag[] VALUES = { SUBMIT, CANCEL };

	private final int tag;
	private final String label;

	private ActionTag(int tag, String label) {
		this.tag = tag;
		this.label = label;
	}

	public void appendTo(StringBuffer buf) {
		if (tag != -1)
			BaseMessage.appendField(buf, 6238, tag);
		else
			BaseMessage.appendEmptyField(buf, 6238);
	}

	/**
	 * Returns NONE with a logged warning for any value other than 0 or 1, so callers never receive
	 * null.
	 */
	public static ActionTag fromTag(int t) {
		ActionTag tag;
		if (SUBMIT.tag == t)
			tag = SUBMIT;
		else if (CANCEL.tag == t)
			tag = CANCEL;
		else {
			AdjustmentSettings.warn("unrecognized action tag [" + t + "]");
			tag = NONE;
		}
		return tag;
	}

	public String toString() {
		return label;
	}

	/**
	 * Swaps a restored object for the shared constant with the same tag, so identity checks
	 * against SUBMIT or CANCEL still hold.
	 */
	private Object readResolve() { // after deserialization
		return fromTag(tag);
	}
}
