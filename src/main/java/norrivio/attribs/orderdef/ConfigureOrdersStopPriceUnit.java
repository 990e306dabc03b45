package norrivio.attribs.orderdef;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the unit of the stop price offset.
 */
public class ConfigureOrdersStopPriceUnit extends IntegerAttribute {
	public static final ConfigureOrdersStopPriceUnit INSTANCE = new ConfigureOrdersStopPriceUnit();

	public ConfigureOrdersStopPriceUnit() {
		super(-1, (String) null, null, -1, true, null, new MenuTag("ConfigureOrdersStopPriceUnit"));
	}
}
