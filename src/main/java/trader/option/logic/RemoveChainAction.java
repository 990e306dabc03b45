package trader.option.logic;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Removes the chains from the table and refreshes the trading data.
 */
class RemoveChainAction extends TradeAction {
	final OptionActions owner;

	RemoveChainAction(OptionActions owner, MenuTag title) {
		super(title);
		this.owner = owner;
	}

	@Override
	public void performAction(ActionEvent e) {
		OptionActions.callResetChains(owner);
	}
}
