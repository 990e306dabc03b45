/*
 * Shows an order's price attribute formatted by the market rules passed in, and otherwise falls
 * back to the inherited field's display; saving ignores the rules and parses the text as the
 * inherited field does.
 */
package norrivio.components;

import jclient.Order;

import jmarketrules.MarketRules;

import norrivio.Attribute;
import norrivio.attribs.PriceAttribute;

import trader.common.FilterException;

/**
 * An attribute field that shows prices by the market rules of the order's contract.
 */
public class AttributeTextField extends AttributeField {
	private static final long serialVersionUID = 1L;

	public AttributeTextField(Attribute attribute) {
		super(attribute);
	}

	public void load(MarketRules rules, Order order) {
		Object value = getAttribute().getValue(order.getAttributes());
		// Missing rules, a non-price attribute or an empty value go to the inherited load.
		if (rules != null && getAttribute() instanceof PriceAttribute && !getAttribute().isEmptyValue(value)) {
			setText(rules.formatValue(((Double) value).doubleValue()));
		} else {
			load(order);
		}
	}

	public void save(Order order, MarketRules rules) throws FilterException {
		save(order);
	}
}
