package norrivio.attribs.orderdef;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the kind of price a stop price is set from when prices are updated.
 */
public class ConfigureOrdersStopPriceType extends IntegerAttribute {
	public static final ConfigureOrdersStopPriceType INSTANCE = new ConfigureOrdersStopPriceType();

	public ConfigureOrdersStopPriceType() {
		super(-1, (String) null, null, -1, true, null, new MenuTag("ConfigureOrdersStopPriceType"));
	}
}
