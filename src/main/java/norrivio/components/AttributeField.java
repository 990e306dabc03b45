package norrivio.components;

import javax.swing.JTextField;

import jclient.Instrument2;
import jclient.Order;

import norrivio.Attribute;
import norrivio.DoubleAttribute;

import syvivio.OrderContext;
import syvivio.OrderTypes;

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
	 * Shows the order's value; an unset value shows as empty. A number is shown as the contract's
	 * rules format it, the form that save reads back (a scale increment in multiplier units).
	 */
	public void load(Order order) {
		Instrument2 contract = order.getInstrument();
		if (attribute instanceof DoubleAttribute && contract != null && contract.getMarketRules() != null) {
			String text = ((DoubleAttribute) attribute).format(contract.getMarketRules(), order);
			setText(text == null ? "" : text);
			return;
		}
		setText(attribute.getDisplayText(attribute.getValue(order.getAttributes())));
	}

	/**
	 * Shows the order's value where the attribute applies in the context, and nothing elsewhere.
	 */
	public void load(OrderContext context, Order order) {
		if (attribute.isApplicable(order, order.getAttributes(), context)) {
			load(order);
		} else {
			setText("");
		}
	}

	/**
	 * Stores the text as the order's value. Text the attribute does not accept throws, and the
	 * order keeps its value.
	 */
	public void save(Order order) throws FilterException {
		order.getAttributes().set(attribute.getClass(), attribute.parseText(getText(), order));
	}

	/**
	 * Checks the text before it is stored: where the attribute may be edited for the order and
	 * contract, text the attribute does not accept throws. The type and entry mode do not matter.
	 */
	public void validate(Order order, Instrument2 contract, OrderTypes type, String entryMode) throws FilterException {
		if (attribute.isEditable(order, order.getAttributes(), contract)) {
			attribute.parseText(getText(), order);
		}
	}

	/**
	 * Stores the text where the attribute applies in the context; elsewhere the order keeps its
	 * value.
	 */
	public void save(Order order, OrderContext context) throws FilterException {
		if (attribute.isApplicable(order, order.getAttributes(), context)) {
			save(order);
		}
	}
}
