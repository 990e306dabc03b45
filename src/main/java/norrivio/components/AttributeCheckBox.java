package norrivio.components;

import javax.swing.JCheckBox;

import jclient.Instrument2;
import jclient.Order;

import norrivio.Attribute;

import syvivio.OrderTypes;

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

	/**
	 * Enables the box while the attribute may be edited for the order and contract.
	 */
	public void updateEnabled(Order order, Instrument2 contract, OrderTypes type, String entryMode) {
		setEnabled(order != null && attribute.isEditable(order, order.getAttributes(), contract));
	}

	public void save(Order order) {
		order.getAttributes().setBoolean(attribute.getClass(), isSelected());
	}
}
