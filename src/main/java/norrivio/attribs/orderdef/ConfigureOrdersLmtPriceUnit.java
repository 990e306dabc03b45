package norrivio.attribs.orderdef;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the unit of the limit price offset (amount or percent).
 */
public class ConfigureOrdersLmtPriceUnit extends IntegerAttribute {
	public static final ConfigureOrdersLmtPriceUnit INSTANCE = new ConfigureOrdersLmtPriceUnit();

	public ConfigureOrdersLmtPriceUnit() {
		super(-1, (String) null, null, -1, true, null, new MenuTag("ConfigureOrdersLmtPriceUnit"));
	}
}
