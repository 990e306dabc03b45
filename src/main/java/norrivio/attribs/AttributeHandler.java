package norrivio.attribs;

import jclient.Order;

import norrivio.Attribute;
import norrivio.Attributes;

/**
 * Writes attribute values that a change on another attribute brings about, such as the prices of
 * an order whose side was reversed, and refreshes the order's display afterwards.
 */
public interface AttributeHandler {
	void init();

	void setAttributeValue(Order order, Attributes attributes, Attribute attribute, double value);

	void refresh(Order order);
}
