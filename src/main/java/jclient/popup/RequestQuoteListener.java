/*
 * Menu action that closes the order popup, asks its depth trader to request a quote, and then
 * redraws that trader's view.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RequestQuoteListener implements ActionListener
{
	RequestQuoteListener( OrderPopupMenu owner )
	{
		this.owner = owner;
	}
	
	final OrderPopupMenu owner;
	
	public void actionPerformed( ActionEvent e )
	{
		owner.hidePopup();
		owner.getDepthTrader().onRequestQuote();
		owner.getDepthTrader().updateView();
	}
}
