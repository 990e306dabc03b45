package trader.order.confirm.attribs;

import norrivio.Attribute;

/**
 * One attribute of the order that the confirmation shows in a row of its own, under the
 * attribute's label.
 */
public class ConfirmAttrib{
	private final Attribute attribute;

	public ConfirmAttrib(Attribute attribute){
		this.attribute = attribute;
	}

	public Attribute getAttribute(){
		return attribute;
	}

	public String getDisplayName(){
		return attribute.getLabel();
	}
}
