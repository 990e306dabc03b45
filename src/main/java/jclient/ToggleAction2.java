package jclient;

import java.awt.event.ActionEvent;

import jtoolbar.ToolbarItem;

import trader.action.TradeAction;
import trader.common.IconCatalog;

class ToggleAction2 extends TradeAction {
	
	final BaseTradeTab owner;
	
	ToggleAction2(final BaseTradeTab owner, final String name, final IconCatalog catalog) {
		super(name, catalog);
		this.owner = owner;
	}

	@Override
	public void performAction( final ActionEvent e) {
		// This flips the tab's current toggle state through the trading menu.
		owner.getTradingMenu().setToggled( !owner.isToggled() );
	}

	/** The toolbar item of the action; selected tells whether it starts selected. */
	ToolbarItem build(final boolean selected) {
		final ToolbarItem item = new ToolbarItem(getTitle(), this, getIcon(), getTitle());
		item.setSelected(selected);
		return item;
	}
}
