package norrivio.attribs.holder;

import jclient.Order;

import norrivio.Attribute;

/**
 * Writes a number into an attribute of an order.
 */
public class AttributeSetter {
	private AttributeSetter() {
	}

	public static void apply(Order order, Attribute attribute, double value) {
		order.getAttributes().setDouble(attribute.getClass(), value);
	}
}
