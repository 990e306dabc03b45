package feature.details.order;

import feature.xmlalgo.plugin.AlgoSettings;

import jclient.Order;

/**
 * The order that the details view's form edits, with the algo settings the form has chosen for it.
 */
public class OrderForm {

	private final Order order;
	private final AlgoSettings settings = new AlgoSettings();

	public OrderForm(Order order) {
		this.order = order;
	}

	public Order getOrder() {
		return order;
	}

	public AlgoSettings getSettings() {
		return settings;
	}
}
