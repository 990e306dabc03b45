package norrivio.attribs.holder;

import norrivio.Attributes;

import jclient.Instrument2;
import jclient.Order;
import jclient.PriceMath;

import jmarketrules.MarketRules;

/**
 * Builds the attributes an order entry starts from: a copy of the order's own attributes for the
 * contract's type, with the values the order keeps in fields of its own (order type, destination,
 * side) put in under their holders. The entry panels then collect their fields into it.
 */
public class AttributesFactory {
	private AttributesFactory() {
	}

	/**
	 * The market data and price rules are those the entry shows the order with; the values come
	 * from the order alone.
	 */
	public static Attributes create(Order order, Instrument2 contract, PriceMath marketData,
			MarketRules rules) {
		Attributes attributes = Attributes.forType(contract == null ? null : contract.getType());
		attributes.putAll(order.getAttributes());
		AttributeDefaults.fill(attributes, order.getOrderType(), order.getDestination(),
				order.getSide());
		return attributes;
	}
}
