/*
 * Menu action that closes the order popup, then asks its depth trader to run the arb combo step
 * and redraw its view.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArbComboListener implements ActionListener
{
	ArbComboListener( OrderPopupMenu owner )
	{
		this.owner = owner;
	}
	
	final OrderPopupMenu owner;
	
	public void actionPerformed( ActionEvent e )
	{
		owner.hidePopup();

		owner.getDepthTrader().onArbCombo();
		owner.getDepthTrader().updateView();
	}
}
