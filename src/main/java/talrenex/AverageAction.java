/*
 * A titled trade action that passes every triggered event to the controller's onAverage method
 * without reading the event itself.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class AverageAction extends TradeAction {
	
	final ExecController model;
	
	AverageAction(final ExecController model, final String title) {
		super(title);
		this.model = model;
	}
	
	@Override
	public void onAction(final ActionEvent e) {
		model.onAverage();
	}
}
