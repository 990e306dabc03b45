package norrivio.components;

import javax.swing.JCheckBox;

import jclient.Order;

import norrivio.Attribute;

/**
 * A CheckBox that shows and sets an on/off attribute of an order.
 */
public class AttributeCheckBox extends JCheckBox {
	private static final long serialVersionUID = 1L;

	private final Attribute attribute;

	public AttributeCheckBox(Attribute attribute, String text) {
		super(text);
		this.attribute = attribute;
	}

	public AttributeCheckBox(Attribute attribute) {
		this(attribute, attribute.getLabel());
	}

	public Attribute getAttribute() {
		return attribute;
	}

	public void load(Order order) {
		setSelected(order.getAttributes().getBoolean(attribute.getClass()));
	}

	public void save(Order order) {
		order.getAttributes().setBoolean(attribute.getClass(), isSelected());
	}
}
