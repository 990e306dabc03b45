package norrivio.attribs.blotter;

import javax.swing.JComboBox;

import jclient.Order;

import jfix.FixCrossType;

import norrivio.attribs.holder.ExchangeHolder;

/**
 * The cross kind of a ticket that came in from the order management system, and the destinations
 * such a ticket may go to.
 */
public class OmsCrossType {
	private OmsCrossType() {
	}

	/**
	 * True for a ticket that crosses two sides: its cross type is set.
	 */
	public static boolean isCross(Order ticket) {
		return ticket.getAttributes().getCrossType() != FixCrossType.NONE;
	}

	/**
	 * A cross ticket stays at the destination it was agreed for; any other ticket is offered the
	 * destinations of its contract.
	 */
	public static void fillCombo(JComboBox combo, Order ticket, String destination) {
		if (isCross(ticket) && destination != null) {
			combo.removeAllItems();
			combo.addItem(destination);
			combo.setSelectedItem(destination);
		} else {
			ExchangeHolder.fill(combo, ticket, destination);
		}
	}
}
