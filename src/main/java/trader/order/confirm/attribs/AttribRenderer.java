package trader.order.confirm.attribs;

import javax.swing.JLabel;

import ji18n.Language;

import jclient.Order;

import norrivio.Attribute;
import norrivio.BooleanAttribute;
import norrivio.attribs.holder.AttributeHolder;

/**
 * Writes the value an order has for an attribute into a label, as the attribute shows it: the
 * value is read from the order's own field for an attribute held there, from the order's
 * attributes otherwise. A flag shows "Yes" when it is on and nothing when it is off; an unset
 * value shows nothing.
 */
public abstract class AttribRenderer{
	private static final AttribRenderer HOLDER = new AttribRenderer(){
		protected Object getValue(Order order, Attribute attribute){
			return ((AttributeHolder)attribute).getOrderValue(order);
		}
	};

	private static final AttribRenderer VALUE = new AttribRenderer(){
		protected Object getValue(Order order, Attribute attribute){
			return attribute.getValue(order.getAttributes());
		}
	};

	private static final AttribRenderer FLAG = new AttribRenderer(){
		protected Object getValue(Order order, Attribute attribute){
			return attribute.getValue(order.getAttributes());
		}

		protected String getText(Attribute attribute, Object value){
			return Boolean.TRUE.equals(value) ? Language.get("Yes") : "";
		}
	};

	public static AttribRenderer forAttrib(ConfirmAttrib attrib){
		Attribute attribute = attrib.getAttribute();
		if (attribute instanceof AttributeHolder)
			return HOLDER;
		if (attribute instanceof BooleanAttribute)
			return FLAG;
		return VALUE;
	}

	protected abstract Object getValue(Order order, Attribute attribute);

	protected String getText(Attribute attribute, Object value){
		return attribute.getDisplayText(value);
	}

	public void render(Order order, ConfirmAttrib attrib, JLabel label){
		Attribute attribute = attrib.getAttribute();
		label.setText(getText(attribute, getValue(order, attribute)));
	}
}
