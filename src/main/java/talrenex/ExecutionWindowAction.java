/*
 * A trade action that, when performed, closes its execution window through ExecController.close.
 */
package talrenex;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.TradeAction;

class ExecutionWindowAction extends TradeAction {

	final ExecController window;

	ExecutionWindowAction(ExecController window, String name, HelpTopic help) {
		super(name, help);
		this.window = window;
	}

	@Override
	public void perform(ActionEvent event) {
		ExecController.close(this.window);
	}
}
