package norrivio.attribs.orderdef;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: how the initial component size of a scale order default is given (shares or percent).
 */
public class ScaleInitialComponentSizeType extends IntegerAttribute {
	public static final ScaleInitialComponentSizeType INSTANCE = new ScaleInitialComponentSizeType();

	public ScaleInitialComponentSizeType() {
		super(-1, (String) null, null, -1, true, null, new MenuTag("ScaleInitialComponentSizeType"));
	}
}
