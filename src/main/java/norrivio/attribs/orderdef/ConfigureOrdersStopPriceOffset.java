package norrivio.attribs.orderdef;

import norrivio.DoubleAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the offset added to that price for the stop price.
 */
public class ConfigureOrdersStopPriceOffset extends DoubleAttribute {
	public static final ConfigureOrdersStopPriceOffset INSTANCE = new ConfigureOrdersStopPriceOffset();

	public ConfigureOrdersStopPriceOffset() {
		super(-1, null, null, -1, null, new MenuTag("ConfigureOrdersStopPriceOffset"));
	}
}
