package norrivio.attribs;

import norrivio.StringAttribute;

import trader.common.tag.MenuTag;

/**
 * The firm the other side of a cross order settles with.
 */
public class CrossSettlingFirm extends StringAttribute {
	public static final CrossSettlingFirm INSTANCE = new CrossSettlingFirm();

	public CrossSettlingFirm() {
		super(6416, null, null, -1, null, new MenuTag("Cross_Settling_Firm"));
	}
}
