package norrivio.components;

import jclient.Instrument2;
import jclient.Order;

import norrivio.BooleanAttribute;

import syvivio.OrderTypes;

/**
 * A check box for an on/off attribute that follows the order it edits: it is enabled while the
 * attribute applies to the order, and applying it writes the box's state into the order.
 */
public class BooleanAttribComponent extends AttributeCheckBox {
	private static final long serialVersionUID = 1L;

	public BooleanAttribComponent(BooleanAttribute attribute) {
		super(attribute);
	}

	@Override
	public BooleanAttribute getAttribute() {
		return (BooleanAttribute) super.getAttribute();
	}

	/**
	 * Enables the box while the attribute applies to the order.
	 */
	@Override
	public void updateEnabled(Order order, Instrument2 contract, OrderTypes type, String baseSymbol) {
		setEnabled(order != null && getAttribute().isApplicable(order));
	}

	public void applyState(Order order) {
		save(order);
	}
}
