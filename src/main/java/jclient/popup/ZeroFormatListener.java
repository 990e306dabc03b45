/*
 * Menu action that closes the order popup, then writes the character '0' into the client context's
 * selected field under the ZERO_FORMAT order type.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import syvivio.OrderTypes;

class ZeroFormatListener implements ActionListener
{
	ZeroFormatListener( OrderPopupMenu owner )
	{
		this.owner = owner;
	}
	
	final OrderPopupMenu owner;
	
	public void actionPerformed( ActionEvent e )
	{
		owner.hidePopup();
		
		final char zeroFormat = '0';
		owner.getClientContext().getSelectedField().setValue( zeroFormat, OrderTypes.ZERO_FORMAT );
	}
}
