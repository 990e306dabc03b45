package norrivio.components;

import javax.swing.JComboBox;

import jclient.Order;

import norrivio.Attribute;

/**
 * A combo box that picks the value of one attribute of an order from the attribute's choices.
 */
public class AttributeComboBox extends JComboBox {
	private static final long serialVersionUID = 1L;

	private final Attribute attribute;

	public AttributeComboBox(Attribute attribute) {
		this.attribute = attribute;
		Object[] choices = attribute.getChoices();
		if (choices != null) {
			for (int i = 0; i < choices.length; i++) {
				addItem(choices[i]);
			}
		}
	}

	public Attribute getAttribute() {
		return attribute;
	}

	/**
	 * Selects the order's value, or the attribute's default when the order has none.
	 */
	public void load(Order order) {
		Object value = attribute.getValue(order.getAttributes());
		setSelectedItem(value != null ? value : attribute.getDefaultValue());
	}

	public void save(Order order) {
		order.getAttributes().set(attribute.getClass(), getSelectedItem());
	}
}
