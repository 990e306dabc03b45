package feature.blotter;

import jclient.Order;

/**
 * Defers FieldSource.processOrder for one order until the task is run.
 */
class OrderTask implements Runnable {
	final Order order;
	final FieldSource blotter;

	OrderTask(FieldSource field, Order order2) {
		blotter = field;
		order = order2;
	}

	public void run() {
		blotter.processOrder(order);
	}
}
