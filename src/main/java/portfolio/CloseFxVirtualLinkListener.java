/*
 * Action listener for the close-virtual-FX dialog's help link; each click opens the
 * Links.CLOSE_FX_VIRTUAL target.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.Links;

class CloseFxVirtualLinkListener implements ActionListener {
	final CloseFxVirtualDialog owner;

	CloseFxVirtualLinkListener(CloseFxVirtualDialog dialog) {
		owner = dialog;
		
	}

	public void actionPerformed(ActionEvent event) {
		Links.CLOSE_FX_VIRTUAL.open();
	}
}
