package norrivio.attribs.orderdef;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: how the subsequent component size of a scale order default is given.
 */
public class ScaleSubsequentComponentSizeType extends IntegerAttribute {
	public static final ScaleSubsequentComponentSizeType INSTANCE = new ScaleSubsequentComponentSizeType();

	public ScaleSubsequentComponentSizeType() {
		super(-1, (String) null, null, -1, true, null, new MenuTag("ScaleSubsequentComponentSizeType"));
	}
}
