package norrivio.components;

import javax.swing.JTextField;

import jclient.Order;

import norrivio.Attribute;

import trader.common.FilterException;

/**
 * A text field that shows and edits one attribute of an order.
 */
public class AttributeField extends JTextField {
	private static final long serialVersionUID = 1L;

	private final Attribute attribute;

	public AttributeField(Attribute attribute) {
		this.attribute = attribute;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	/**
	 * Shows the order's value; an unset value shows as empty.
	 */
	public void load(Order order) {
		setText(attribute.getDisplayText(attribute.getValue(order.getAttributes())));
	}

	/**
	 * Stores the text as the order's value. Text the attribute does not accept throws, and the
	 * order keeps its value.
	 */
	public void save(Order order) throws FilterException {
		order.getAttributes().set(attribute.getClass(), attribute.parseText(getText(), order));
	}
}
