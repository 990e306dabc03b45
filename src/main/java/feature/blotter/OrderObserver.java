/*
 * Waits for a watched order to reach READY, then stops observing it and places it through the
 * client's orders.
 */
package feature.blotter;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

import jfix.FixOrderState;

class OrderObserver implements Observer {
	final Order order;

	OrderObserver(Order o) {
		order = o;
	}

	public void update(Observable o, Object arg) {
		if (order.getState() != FixOrderState.READY) return;
		// Detaching before placing keeps a later notification from placing the same order again.
		order.removeObserver(this);
		BlotterController.client().getOrders().placeOrder(order, false, false, false);
	}
}
