/*
 * Trade action that closes the order popup before asking its depth trader to create a header row;
 * the key goes straight to TradeAction.
 */
package jclient.popup;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class CreateHeaderRowAction extends TradeAction
{
	CreateHeaderRowAction( OrderPopupMenu owner, String key )
	{
		super( key );
		this.owner = owner;
	}

	final OrderPopupMenu owner;
	
	@Override
	public void doAction( ActionEvent event )
	{
		owner.hidePopup();

		owner.getDepthTrader().onCreateHeaderRow();
	}
}
