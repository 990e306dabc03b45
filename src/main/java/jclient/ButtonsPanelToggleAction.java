package jclient;

import java.awt.event.ActionEvent;

import jtoolbar.ToolbarItem;

import trader.action.TradeAction;
import trader.common.IconCatalog;

class ButtonsPanelToggleAction extends TradeAction {
	
	final BaseTradeTab owner;
	
	ButtonsPanelToggleAction(final BaseTradeTab owner, final String name, final IconCatalog catalog) {
		super(name, catalog);
		this.owner = owner;
	}

	@Override
	public void performAction( final ActionEvent e) {
		// This flips the tab's current toggle state through the trading menu.
		owner.getTradingMenu().setToggled( !owner.isToggled() );
	}

	/** A toolbar entry of the action: its icon alone, or with the action's title beside it. */
	ToolbarItem build(final boolean iconOnly) {
		final ToolbarItem item = new ToolbarItem(this, getToolbarIcon(), getTitle());
		if (!iconOnly)
			item.setText(getTitle());
		return item;
	}
}
