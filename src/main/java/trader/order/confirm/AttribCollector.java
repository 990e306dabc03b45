package trader.order.confirm;

import java.util.List;
import java.util.Set;

import norrivio.Attribute;

import trader.order.confirm.attribs.AttribStage;
import trader.order.confirm.attribs.ConfirmAttrib;

/**
 * Collects the attributes that the confirmation shows in rows of their own: every attribute a
 * stage offers that applies to the panel's order, except those the panel shows in its title and
 * header (getAttribClasses).
 */
class AttribCollector{
	private final OrderConfirmPanel panel;
	private final List attribs;

	AttribCollector(OrderConfirmPanel panel, List attribs){
		this.panel = panel;
		this.attribs = attribs;
	}

	/** Appends a ConfirmAttrib to the list for each attribute of the stage to be shown. */
	void iterate(AttribStage stage){
		Set shown = OrderConfirmPanel.getAttribClasses();
		for (Attribute attribute = stage.next(); attribute != null; attribute = stage.next()) {
			if (!shown.contains(attribute.getClass()) && attribute.isApplicable(panel.getOrder()))
				attribs.add(new ConfirmAttrib(attribute));
		}
	}
}
