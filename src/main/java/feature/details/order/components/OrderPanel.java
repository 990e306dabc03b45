package feature.details.order.components;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JPanel;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderData;

import trader.common.ContractSelection;

/**
 * The order wizard of the details view. It describes in words the order for the contract the user
 * selected: the page's order for that contract when the page holds one, else the contract itself,
 * with the contract's description on the second line. The details view makes it when the wizard
 * opens and disposes of it when the wizard closes.
 */
public class OrderPanel extends JPanel {

	private final OrderDescriptionPanel description = new OrderDescriptionPanel();

	/** The page whose orders the wizard describes; null for none */
	private OrderData orderData;

	/** The contract the wizard describes; null while nothing is selected */
	private Instrument2 contract;

	public OrderPanel() {
		super(new BorderLayout());
		add(description, BorderLayout.NORTH);
	}

	/** Describes the orders of this page from now on. */
	public void setOrderData(OrderData orderData) {
		this.orderData = orderData;
		update();
	}

	/** Describes the first contract of the selection; an empty selection clears the wizard. */
	public void applySelection(ContractSelection selection) {
		contract = selection == null || selection.isEmpty() ? null : selection.get(0);
		update();
	}

	/** Describes nothing until the next selection. */
	public void clear() {
		contract = null;
		update();
	}

	/** Lets go of the page and the contract; the panel is not used again. */
	public void dispose() {
		orderData = null;
		clear();
		removeAll();
	}

	private void update() {
		if (contract == null) {
			description.setDescription(null, null);
			return;
		}
		Order order = findOrder();
		description.setDescription(order != null ? order.getDescription() : contract.getDisplayName(),
				contract.getDescriptionText());
	}

	/** The page's first order for the contract, or null */
	private Order findOrder() {
		if (orderData == null) {
			return null;
		}
		for (Iterator it = orderData.getOrders().iterator(); it.hasNext();) {
			Order order = (Order) it.next();
			if (order.getInstrument() == contract) {
				return order;
			}
		}
		return null;
	}
}
