package norrivio.attribs;

import jclient.Order;

import norrivio.Attribute;
import norrivio.Attributes;

/**
 * Told of each attribute value that a change on the order brings about, so an entry panel can
 * show it.
 */
public interface AttributeUpdateListener {
	void onAttributeChanged(Order order, Attributes attributes, Attribute attribute, double value);
}
