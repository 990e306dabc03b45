package norrivio.attribs.orderdef;

import norrivio.IntegerAttribute;

import trader.common.tag.MenuTag;

/**
 * Order default: the kind of price (such as bid, ask or last) a limit price is set from when prices are updated.
 */
public class ConfigureOrdersLmtPriceType extends IntegerAttribute {
	public static final ConfigureOrdersLmtPriceType INSTANCE = new ConfigureOrdersLmtPriceType();

	public ConfigureOrdersLmtPriceType() {
		super(-1, (String) null, null, -1, true, null, new MenuTag("ConfigureOrdersLmtPriceType"));
	}
}
