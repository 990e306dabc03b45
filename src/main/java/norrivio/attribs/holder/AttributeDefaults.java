package norrivio.attribs.holder;

import norrivio.Attributes;

import syvivio.OrderTypes;

/**
 * Puts the values that an order keeps in fields of its own (its order type, destination and side)
 * into a set of attributes, under their holders, so that the rules of other attributes can be
 * checked against an order that is only being entered.
 */
public class AttributeDefaults {
	private AttributeDefaults() {
	}

	public static void fill(Attributes attributes, OrderTypes type, String destination, char side) {
		attributes.set(OrderTypeHolder.class, type);
		attributes.set(ExchangeHolder.class, destination);
		attributes.set(SideHolder.class, Character.valueOf(side));
	}
}
