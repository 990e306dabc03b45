/*
 * A menu action whose every performance hands its owning OptionActions to that class's static
 * callClearAndRefresh, ignoring the event itself.
 */
package trader.option.logic;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Clears the chains of the option trader.
 */
class ClearChainsAction extends TradeAction {
	/**
	 * The OptionActions each performance works on, fixed at construction.
	 */
	final OptionActions owner;

	ClearChainsAction(OptionActions owner, MenuTag title) {
		super(title);
		this.owner = owner;
	}

	@Override
	public void performAction(ActionEvent e) {
		OptionActions.callClearAndRefresh(owner);
	}
}
