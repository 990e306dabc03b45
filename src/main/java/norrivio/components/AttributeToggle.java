/*
 * Mirrors one on/off attribute of an order in a toggle button. load sets the button from the
 * order's boolean stored under the attribute's class, and save writes the button's state back
 * under that same class key.
 */
package norrivio.components;

import javax.swing.JToggleButton;

import jclient.Order;

import norrivio.Attribute;

/**
 * A ToggleButton that shows and sets an on/off attribute of an order.
 */
public class AttributeToggle extends JToggleButton {
	private static final long serialVersionUID = 1L;

	private final Attribute attribute;

	public AttributeToggle(Attribute attribute, String text) {
		super(text);
		this.attribute = attribute;
	}

	public AttributeToggle(Attribute attribute) {
		this(attribute, attribute.getLabel());
	}

	public Attribute getAttribute() {
		return attribute;
	}

	public void load(Order order) {
		setSelected(order.getAttributes().getBoolean(attribute.getClass()));
	}

	/**
	 * Writes the state whether or not the attribute applies to the order.
	 */
	public void save(Order order) {
		order.getAttributes().setBoolean(attribute.getClass(), isSelected());
	}
}
