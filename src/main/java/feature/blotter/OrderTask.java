package feature.blotter;

import jclient.Order;

/**
 * Defers the blotter panel's handling of one changed order until the task is run.
 */
class OrderTask implements Runnable {
	final Order order;
	final BlotterPanel blotter;

	OrderTask(BlotterPanel field, Order order2) {
		blotter = field;
		order = order2;
	}

	public void run() {
		BlotterPanel.handleOrder(blotter, order, false);
	}
}
