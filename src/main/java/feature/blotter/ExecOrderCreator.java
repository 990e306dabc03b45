/*
 * An order callback that runs once a security is resolved. It builds a new order from the stored
 * execution and puts the resolved instrument and the execution's account on it. It then hands the
 * built order, with the stored message and order, to the controller's report display.
 */
package feature.blotter;

import jclient.Instrument2;
import jclient.Order;

import jalrorio.OrderCallback;
import jalrorio.OrderOptions;

import talrenex.AccountContext;
import talrenex.Execution;
import talrenex.ExecutionRecord;

import elrelin.SecurityDefinition;

class ExecOrderCreator implements OrderCallback {
	final Execution source;
	final FixOrderMessage report;
	final Order order;
	final BlotterController owner;

	ExecOrderCreator(BlotterController blotterController, Execution report2, FixOrderMessage msg, Order symbol2) {
		owner = blotterController;
		source = report2;
		report = msg;
		order = symbol2;
	}

	public void onSecurityResolved(SecurityDefinition spec, OrderOptions handler) {
		Instrument2 symbol = BlotterController.client().instruments.resolve(spec, handler);
		// The execution must be an ExecutionRecord, or this cast throws.
		Order newOrder = AccountContext.createOrder((ExecutionRecord) source);
		newOrder.setInstrument(symbol);
		newOrder.setAccount(source.getAccount());
		BlotterController.runShowReport(owner, report, source, order, newOrder.build(true));
	}
}
