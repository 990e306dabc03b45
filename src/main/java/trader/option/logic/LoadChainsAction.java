package trader.option.logic;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Loads the chains of the selected filter into the option trader.
 */
class LoadChainsAction extends TradeAction {
	final OptionActions owner;

	LoadChainsAction(OptionActions owner, String title) {
		super(title);
		this.owner = owner;
	}

	@Override
	public void performAction(ActionEvent e) {
		OptionActions.callApplyAll(owner);
	}
}
