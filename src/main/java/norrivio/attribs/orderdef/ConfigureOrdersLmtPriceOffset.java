package norrivio.attribs.orderdef;

import norrivio.DoubleAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the offset added to that price for the limit price.
 */
public class ConfigureOrdersLmtPriceOffset extends DoubleAttribute {
	public static final ConfigureOrdersLmtPriceOffset INSTANCE = new ConfigureOrdersLmtPriceOffset();

	public ConfigureOrdersLmtPriceOffset() {
		super(-1, null, null, -1, null, new MenuTag("ConfigureOrdersLmtPriceOffset"));
	}
}
